/*
 * Builds one PDF summarising a proposal's science goals. perform asks the interactor for the
 * proposal, stops with a dialog when there is none or it has no goals, then lets the user pick a
 * file and passes it to write. write turns each goal into a summary model and view and gathers
 * their page exporters, so a single PdfExporter.write call produces all pages.
 */
package alma.obsprep.ot.actions;

import alma.obsprep.bo.obsproject.AbstractScienceGoal;
import alma.obsprep.bo.obsproject.ScienceGoal;
import alma.obsprep.bo.obsproposal.ObsProposal;
import alma.obsprep.services.summaryfeedback.PdfExporter;
import alma.obsprep.services.summaryfeedback.ScienceGoalSummaryModel;
import alma.obsprep.services.summaryfeedback.ScienceGoalSummaryView;
import alma.obsprep.util.GUIUtilities;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Asks where to write, then writes one PDF with the summary page of each science goal of the
 * proposal. Cancelling the choice writes nothing.
 */
public class GenerateWholePDFPerformer extends Performer {

    public GenerateWholePDFPerformer(GenerateWholePDFInteractor gui) {
        super(gui);
    }

    public void perform() {
        ObsProposal proposal = ((GenerateWholePDFInteractor) getGui()).getProposal();
        if (proposal == null) {
            GUIUtilities.error(null, "The selected node belongs to no proposal.");
            return;
        }
        // The count covers every abstract science goal, including kinds that write passes over.
        if (proposal.getAbstractScienceGoalCount() == 0) {
            GUIUtilities.info(null, "The proposal has no science goal to summarise.");
            return;
        }
        File file = chooseFile();
        if (file != null)
            write(proposal, file);
    }

    protected File chooseFile() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Save the proposal's science goals as PDF");
        chooser.setFileFilter(new FileNameExtensionFilter("PDF files", "pdf"));
        if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION)
            return null;
        File file = chooser.getSelectedFile();
        // The extension test ignores case, so "plan.PDF" is kept as it is while "plan" becomes
        // "plan.pdf".
        return file.getName().toLowerCase().endsWith(".pdf") ? file : new File(file.getPath() + ".pdf");
    }

    /** Writes a page for each science goal of the proposal into the file. */
    public static void write(ObsProposal proposal, File file) {
        List<PdfExporter> pages = new ArrayList<PdfExporter>();
        for (AbstractScienceGoal goal : proposal.getAbstractScienceGoal()) {
            // Only ScienceGoal instances get a page; any other kind of abstract goal is skipped.
            if (!(goal instanceof ScienceGoal))
                continue;
            ScienceGoalSummaryModel model = new ScienceGoalSummaryModel();
            model.setDocument(goal);
            pages.add(new ScienceGoalSummaryView(model).getPageExporter());
        }
        try {
            PdfExporter.write(pages, file);
        } catch (IOException e) {
            // A write failure is shown to the user instead of thrown, so callers of write never
            // see the exception.
            GUIUtilities.error(null, "Could not write " + file + ": " + e.getMessage(), e);
        }
    }
}
