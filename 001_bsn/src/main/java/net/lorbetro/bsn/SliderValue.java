package net.lorbetro.bsn;

import java.awt.BorderLayout;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A titled slider that shows its value with units. Whenever the value changes it fires the bound
 * property "value" with the value as a String.
 */
public class SliderValue extends JPanel {

	private static final long serialVersionUID = 1L;
	private JLabel title = new JLabel(" ");
	private JSlider slider = new JSlider();
	private JLabel shown = new JLabel();
	private String units = "";
	/* with a label table the value at a slider position is the number on its label */
	private Dictionary<Integer,JLabel> labels = null;
	private String text = null;

	public SliderValue() {
		super(new BorderLayout());
		add(title, BorderLayout.NORTH);
		add(slider, BorderLayout.CENTER);
		add(shown, BorderLayout.EAST);
		slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				update();
			}
		});
	}

	public void setTitle(String title) {
		this.title.setText(title);
	}

	public void setUnits(String units) {
		this.units = units;
		update();
	}

	/**
	 * A value outside the new range moves to its nearer end.
	 */
	public void setMinMax(int min, int max) {
		slider.getModel().setRangeProperties(Math.max(min, Math.min(max, slider.getValue())), 0, min, max, false);
	}

	/**
	 * The table's keys become the slider's positions.
	 */
	public void setLabelTable(Dictionary<Integer,JLabel> labels) {
		this.labels = labels;
		int min = Integer.MAX_VALUE;
		int max = Integer.MIN_VALUE;
		for (Enumeration<Integer> keys = labels.keys(); keys.hasMoreElements();) {
			int key = keys.nextElement();
			min = Math.min(min, key);
			max = Math.max(max, key);
		}
		slider.setLabelTable(labels);
		slider.setPaintLabels(true);
		setMinMax(min, max);
	}

	/**
	 * With a label table the slider moves to the position whose number is nearest.
	 */
	public void setValue(double value) {
		if (labels == null) {
			slider.setValue((int)Math.round(value));
		} else {
			int best = slider.getValue();
			for (Enumeration<Integer> keys = labels.keys(); keys.hasMoreElements();) {
				int key = keys.nextElement();
				if (Math.abs(number(key) - value) < Math.abs(number(best) - value))
					best = key;
			}
			slider.setValue(best);
		}
	}

	public double getValue() {
		return labels == null ? slider.getValue() : number(slider.getValue());
	}

	private double number(int position) {
		return Double.parseDouble(labels.get(position).getText());
	}

	/**
	 * Shows the value and fires it when it differs from the one last fired.
	 */
	private void update() {
		String newText = labels == null ? Integer.toString(slider.getValue()) : labels.get(slider.getValue()).getText();
		shown.setText(newText+" "+units);
		if (!newText.equals(text)) {
			String oldText = text;
			text = newText;
			firePropertyChange("value", oldText, newText);
		}
	}
}
