-- A few sample accounts for the user-registry stand-in.
MERGE INTO institution KEY (inst_no) VALUES (1, 'European Southern Observatory');
MERGE INTO institution KEY (inst_no) VALUES (2, 'National Radio Astronomy Observatory');
MERGE INTO institution KEY (inst_no) VALUES (3, 'National Astronomical Observatory of Japan');
MERGE INTO account KEY (id) VALUES ('asmith', 'Alice', 'Smith', 'alice.smith@example.org', 'EU', 1);
MERGE INTO account KEY (id) VALUES ('bsmithers', 'Bob', 'Smithers', 'bob.smithers@example.org', 'NA', 2);
MERGE INTO account KEY (id) VALUES ('ktanaka', 'Kenji', 'Tanaka', 'kenji.tanaka@example.org', 'EA', 3);
MERGE INTO account KEY (id) VALUES ('mrojas', 'Maria', 'Rojas', 'maria.rojas@example.org', 'CL', NULL);
