/*
 * Main window for one patient, with a toggle button for each device. Pressing a button calls
 * display, which builds the device window on first use and caches it by device name, then shows or
 * hides it to match the button. Insulin pumps get an InsulinPump and every other type gets a BSN,
 * registered under the patient name and device name. Closing a device window deselects its button,
 * and closing this window exits the JVM. main takes the patient name from the first argument, or
 * uses "Demo".
 */
package net.lorbetro.bsn;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

public class BSNController extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JToggleButton bp = null;
	private JToggleButton heart = null;
	private JToggleButton glucose = null;
	private JToggleButton oxy = null;
	private JToggleButton temp = null;
	private JToggleButton ipump = null;
	/**
	 * Keyed by fixed device names such as "BP1"; entries are never removed, so each device window
	 * is built at most once per controller.
	 */
	private Map<String,JFrame> bsns;
	/**
	 * Passed to every device window as its prefix, so it appears in window titles and in the names
	 * the windows register under.
	 */
	private String patientName;

	/**
	 * Creates the controller for the given patient
	 */
	public BSNController(String name) {
		super();
		patientName = name;
		bsns = new HashMap<String,JFrame>();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(250, 200);
		this.setContentPane(getJContentPane());
		this.setTitle(patientName+" BSN Controller");
		addWindowListener (new WindowAdapter() {
			@Override
			public void windowClosing (WindowEvent e) { System.exit(0); }
		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// The field was assigned just above, so this call returns the same panel instead of
			// recursing again.
			jContentPane.setLayout(new BoxLayout(this.getJContentPane(), BoxLayout.Y_AXIS));
			jContentPane.add(getBp(), null);
			jContentPane.add(getHeart(), null);
			jContentPane.add(getGlucose(), null);
			jContentPane.add(getOxy(), null);
			jContentPane.add(getTemp(), null);
			jContentPane.add(getIpump(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes bp	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getBp() {
		if (bp == null) {
			bp = new JToggleButton();
			bp.setText("Blood Pressure");
			bp.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// The button passes itself, so display can read its selected state and a
					// closing device window can deselect it.
					display((AbstractButton)e.getSource(), BSN.BSNType.BP, "BP1");
				}

			});
		}
		return bp;
	}

	/**
	 * This method initializes heart	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getHeart() {
		if (heart == null) {
			heart = new JToggleButton();
			heart.setText("Heart");
			heart.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					display((AbstractButton)e.getSource(), BSN.BSNType.HEART, "HEART1");
				}
			});


		}
		return heart;
	}

	/**
	 * This method initializes glucose	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getGlucose() {
		if (glucose == null) {
			glucose = new JToggleButton();
			glucose.setText("Glucose");
			glucose.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					display((AbstractButton)e.getSource(), BSN.BSNType.GLUCOSE, "GLUCOSE1");
				}
			});

		}
		return glucose;
	}

	/**
	 * This method initializes oxy	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getOxy() {
		if (oxy == null) {
			oxy = new JToggleButton();
			oxy.setText("Oxygen");
			oxy.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					display((AbstractButton)e.getSource(), BSN.BSNType.OXY, "OXY1");
				}
			});

		}
		return oxy;
	}

	/**
	 * This method initializes temp	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getTemp() {
		if (temp == null) {
			temp = new JToggleButton();
			temp.setText("Temperature");
			temp.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					display((AbstractButton)e.getSource(), BSN.BSNType.TEMP, "TEMP1");
				}
			});
		}
		return temp;
	}

	/**
	 * This method initializes ipump	
	 * 	
	 * @return javax.swing.JToggleButton	
	 */
	private JToggleButton getIpump() {
		if (ipump == null) {
			ipump = new JToggleButton();
			ipump.setText("Insulin Pump");
			ipump.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					display((AbstractButton)e.getSource(), BSN.BSNType.IPUMP, "IPUMP1");
				}
			});
		}
		return ipump;
	}

	protected void display(final AbstractButton src, BSN.BSNType bsnType, String name) {
		// Only the first press for a name creates a window; later presses just change its
		// visibility.
		if (bsns.get(name) == null) {
			JFrame bsn;
			if (bsnType == BSN.BSNType.IPUMP) {
				// BSN.initialise does not set up the IPUMP type, so pumps use their own window
				// class.
				bsn = new InsulinPump();
				((InsulinPump)bsn).init("pump", patientName, name);
			} else {
				bsn = new BSN();
				((BSN)bsn).initialise(bsnType, patientName, name);
			}
			// Stored before the listener is attached, so the lookup below always finds the window.
			bsns.put(name, bsn);
			bsn.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) { src.setSelected(false); }
			});
		}
		// Selected means shown and deselected means hidden; a hidden BSN window stops its sender
		// and heartbeat threads through checkVisible.
		bsns.get(name).setVisible(src.isSelected());
	}

	public static void main(String[] args) {
		String name = "Demo";
		// The first argument replaces the default patient name; further arguments are ignored.
		if (args.length>0) {
			name = args[0];
		}
		new BSNController(name).setVisible(true);
	}

}
