/*
 * Builds value objects through their static factories and checks results numerically, with a
 * tolerance wherever a unit conversion goes through floating point. Only F100 is shared between
 * tests, and the Doppler test also checks that shifting leaves it at 100 GHz. For a user-unit
 * value, changing its frequency or beam while the unit-map updater runs keeps the model value.
 * Changing it between suspend and resume keeps the number in the user unit instead.
 */
package alma.valuetypes;

import static org.junit.Assert.*;

import alma.obsprep.bo.enumerations.Antenna;

import org.junit.Test;

/** The rules of the value types: conversion, arithmetic, Doppler shift and user units. */
public class ValueTypesTest {

	private static final Frequency F100 = Frequency.createFrequencyGHZ(100);

	@Test
	public void arithmeticGivesNewObjectsAndAggregateChangesInPlace() {
		Time t = Time.createTime(30, Time.UNIT_MIN);
		// 90 s times 20 is 1800 s, or 30 min, so the sum is 30 + 30 = 60 min.
		Time sum = (Time) t.plus(Time.createTimeSec(90).multiply(20));
		assertEquals(60.0, sum.getContentInUnits(Time.UNIT_MIN), 1e-9);
		// plus returned a new object and left t at its 30 min.
		assertEquals(30.0, t.getContent(), 0);
		// aggregate adds in place: 30 min + 0.5 h = 60 min, which convertToFriendlyUnit turns into
		// 1 h; the next assertion reads 1.0 from t itself, so that conversion changes t.
		t.aggregate(Time.createTime(0.5, Time.UNIT_H));
		assertEquals(Time.UNIT_H, t.convertToFriendlyUnit().getUnit());
		assertEquals(1.0, t.getContent(), 1e-12);
		DataRate rate = StorageVolume.createStorageVolume(2e9, StorageVolume.UNIT_BYTE).divide(Time.createTimeSec(100));
		// 2e9 bytes over 100 s is 2e7 bytes per second.
		assertEquals(2e7, rate.getContentInUnits(DataRate.UNIT_BYTE_S), 1e-6);
	}

	@Test
	public void dopplerShiftUsesTheRadioConvention() {
		Velocity v = Velocity.createVelocity();
		v.getCenterVelocity().setContentAndUnit(3000, Speed.UNIT_KM_S);
		// Radio convention f = f0 (1 - v/c): 3000 km/s is about 1% of c, so 100 GHz drops by about
		// 1 GHz.
		assertEquals(100 * (1 - 3000 / Frequency.C_KM_S), v.dopplerShift(F100).getContentInGHz(), 1e-9);
		assertEquals(100.0, F100.getContentInGHz(), 0);
	}

	@Test
	public void lineWidthInKmPerSecondFollowsItsObservingFrequency() {
		UserFrequency w = UserFrequency.createUserFrequency();
		w.setObservingFrequency(F100);
		w.setUserUnit(UserFrequency.USERUNIT_KM_S);
		w.setContent(30);
		// The content is held in km/s, not in the model unit, Hz.
		assertFalse(w.inModelUnit());
		assertEquals(10.0, w.getContentInUnits(Frequency.UNIT_MHZ), 0.01); // 100 GHz * 30 / c
		// The updater keeps the width in Hz when the frequency changes ...
		w.setObservingFrequency(Frequency.createFrequencyGHZ(200));
		// The 10 MHz kept in Hz, now at 200 GHz, is c × 10 MHz / 200 GHz = 15 km/s.
		assertEquals(15.0, w.getUserContent(), 1e-9);
		// ... but not while suspended (as when a stored project is wrapped).
		w.unitMap().suspendUnitMapUpdater();
		w.setObservingFrequency(F100);
		w.unitMap().resumeUnitMapUpdater();
		assertEquals(15.0, w.getContent(), 1e-9);
		assertEquals(5.0, w.deepCopy().getContentInUnits(Frequency.UNIT_MHZ), 0.01);
	}

	@Test
	public void angleAsFractionOfTheMainBeamAndSensitivityInKelvin() {
		// Half the 12 m beam at 100 GHz, in arcsec.
		double halfBeam = Antenna.ANTENNA_12M.getBeamSize(F100).getContentInUnits(Angle.UNIT_ARCSEC) / 2;
		UserAngle a = UserAngle.createUserAngle(halfBeam, Angle.UNIT_ARCSEC, F100);
		// The expected 0.5 shows that the fraction is taken against the full beam at the angle's
		// 100 GHz.
		a.convertToUserUnit(UserAngle.USERUNIT_FRACTION_OF_MAIN_BEAM);
		assertEquals(0.5, a.getUserContent(), 1e-9);

		UserSensitivity s = UserSensitivity.createUserSensitivity(1, UserSensitivity.UNIT_K);
		// Suspended so that adding the frequency and beam does not reconvert the 1 K, and the
		// value still reads in kelvin.
		s.unitMap().suspendUnitMapUpdater();
		s.setObservingFrequency(F100);
		s.setBeamsize(Angle.createAngle(1, Angle.UNIT_ARCSEC));
		s.unitMap().resumeUnitMapUpdater();
		// With 1 K, 100 GHz and 1 arcsec, the formula below gives 1 × 100² × 1² / 1222 ≈ 8.18 mJy.
		assertTrue(s.inTemperatureUnit());
		// Rayleigh-Jeans: T[K] = 1222 S[mJy] / (nu[GHz]^2 theta["]^2)
		assertEquals(100 * 100 / 1222.0, s.getContentInUnits(Sensitivity.UNIT_MJY), 0.01);
	}
}
