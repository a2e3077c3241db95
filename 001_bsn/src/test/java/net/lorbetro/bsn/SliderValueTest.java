/*
 * Checks the values held by a plain slider and by a labelled slider, and the texts fired for them.
 */
package net.lorbetro.bsn;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;
import java.util.Vector;

import junit.framework.TestCase;

/**
 * Unit test for the values a SliderValue holds and fires.
 */
public class SliderValueTest extends TestCase {

	public void testLabelTableAndFiredValues() {
		final List<Object> fired = new Vector<Object>();
		PropertyChangeListener listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				fired.add(e.getNewValue());
			}
		};
		SliderValue value = new SliderValue();
		value.addPropertyChangeListener("value", listener);
		// The default slider value of 50 is clamped to 40, so "40" fires before 36 does.
		value.setMinMax(30, 40);
		value.setValue(36);
		assertEquals(36.0, value.getValue());

		SliderValue rate = new SliderValue();
		// The listener is added after the label table is set, so the firing caused by setting the
		// table is not recorded.
		rate.setLabelTable(BSN.rateLabels);
		rate.addPropertyChangeListener("value", listener);
		rate.setValue(0.7);
		assertEquals(0.5, rate.getValue());
		rate.setValue(1.6);
		assertEquals(2.0, rate.getValue());
		// 2.4 stays at the 2 label, and an unchanged text fires nothing. Fired texts come from the
		// labels, which is why the list shows "2" and not "2.0".
		rate.setValue(2.4);
		rate.setValue(100);
		assertEquals(10.0, rate.getValue());
		assertEquals("[40, 36, 0.5, 2, 10]", fired.toString());
	}
}
