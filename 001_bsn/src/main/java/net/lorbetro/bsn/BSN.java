package net.lorbetro.bsn;

import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Simulated body sensor window. It pushes the slider value to the patient's bus at the scan rate
 * and sends a heartbeat to the bus every 2 seconds.
 */
public class BSN extends JFrame  {

	public enum BSNType { OXY, BP, HEART, TEMP, 
		GLUCOSE ,
		IPUMP /* this device should not be started by this system */ }

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private SliderValue value = null;
	private SliderValue rate = null;
	private JLabel icon = null;
	private JPanel jPanel = null;
	private ImageIcon [] picture = new ImageIcon[2];
	BSNReceiverInterface receiver = null;
	int newValue = 0;
	private Thread thread = null;
	private Thread hbthread = null;
	boolean running = true;
	int pic = 0;
	int delay = 1000;
	String bsnType;
	String bsnName;
	private String patientName;
	
	/* keep some labels for slider positions */
	static Dictionary<Integer,JLabel> rateLabels = new Hashtable<Integer,JLabel>();
	static {
		// Slider positions 0 to 5 are shown as 0.1 to 10 seconds. The labels are static, so every
		// sensor window shares them.
		rateLabels.put(0, new JLabel("0.1"));
		rateLabels.put(1, new JLabel("0.5"));
		rateLabels.put(2, new JLabel("1"));
		rateLabels.put(3, new JLabel("2"));
		rateLabels.put(4, new JLabel("5"));
		rateLabels.put(5, new JLabel("10"));

	}

	/**
	 * This is the default constructor
	 */
	public BSN() {
		super();
		initialize();
		// This must come after initialize(), because rate stays null until getJContentPane has
		// built the value slider and, through it, the rate slider.
		rate.setLabelTable(rateLabels);
		rate.setTitle("Scan Rate");
		rate.setUnits("sec(s)");

	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		this.setSize(378, 143);
		this.setContentPane(getJContentPane());
		this.setTitle("BSNInterface");
		addWindowListener(new WindowAdapter() { 
			@Override
			public void windowActivated(WindowEvent e) {    
				System.out.println("WindowListener method called: windowActivated.");
				// running is false only after checkVisible saw the window hidden, and both threads
				// exit on it. This restarts them: setRate starts a new sender once thread has been
				// cleared.
				if (isVisible() && !running) { // we need a receiver again
					running = true;
					startHeartbeat();
					setRate(delay);
					rate.setValue(delay/1000.0);
				}
			}
		});

	}

	/**
	 * Remote handle on this window. Rates cross the wire in milliseconds, while the slider holds
	 * seconds.
	 */
	public class BSNWindowReceiver extends UnicastRemoteObject implements BSNInterface {
		protected BSNWindowReceiver() throws RemoteException {
		}
		public void setBsnRate(int bsn_time) throws RemoteException {
			setRate(bsn_time);
			// The rate arrives in ms and the slider shows seconds, so 2000 becomes 2.0.
			rate.setValue(bsn_time/1000.0);
		}
	
		public int getBsnRate() throws RemoteException {
			// A slider at 0.5 gives 500 ms. The cast truncates any fraction of a millisecond.
			return (int)(getRate().getValue()*1000);
		}

		public int getBsnValue() throws RemoteException {
			return (int)(getValue().getValue());
		}
	}
	
	public void initialise(BSNType type, String prefix, String name) {
		bsnType = type.toString();
		patientName = prefix;
		bsnName = name;
		try {
			bsnWindowReceiver = new BSNWindowReceiver();
			// The window is registered as prefix_name, for example "Demo_BP1". rebind replaces an
			// earlier binding under the same name.
			Naming.rebind(prefix+"_"+name, bsnWindowReceiver);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		switch (type) {
		case OXY: 
			// The arguments are title, units, min, max, start value and rate in ms. Here 5000
			// shows as 5.0 on the rate slider.
			init("Oxygen Monitor - "+prefix+" "+name,"% Saturation",0,100,95,5000);
			initPicture("oxy");
			break;
		case BP:
			init("Blood Pressure Monitor - "+prefix+" "+name, "Blood Pressure", 30,210,95,2000);
			initPicture("bp");
			break;
		case TEMP:
			init("Temperature Monitor - "+prefix+" "+name, "Celcius", 30,40,36,2000);
			initPicture("temp");
			break;
		case GLUCOSE:
			init("Glucose Level Monitor - "+prefix+" "+name, "Glucose mg/dl", 30,250,120,5000);
			initPicture("ecg");
			break;
		case HEART:
			init("Heart Rate Monitor - "+prefix+" "+name, "Heart Rate", 30,210,90,2000);
			initPicture("heart");
			break;
		case IPUMP:
			System.err.println("IPUMP should not be referenced in switch statement");
			break;
		}

		setVisible(true);
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Building the content pane also builds jPanel, value and rate, in that order. After this
		// call, neither slider is null.
		if (jContentPane == null) {
			icon = new JLabel();
			icon.setText(" ");
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(icon, BorderLayout.WEST);
			jContentPane.add(getJPanel(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes value	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private SliderValue getValue() {
		if (value == null) {
			value = new SliderValue();
			value.add(getRate(), BorderLayout.SOUTH);
			value.addPropertyChangeListener("value", new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					System.out.println("value propertyChange("+e.getNewValue()+")");
					// The sender thread pushes newValue. The event carries a String, and a
					// non-integer one throws NumberFormatException here.
					newValue = Integer.parseInt((String)e.getNewValue());
				}
			});
		}
		return value;
	}

	/**
	 * This method initializes rate	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private SliderValue getRate() {
		if (rate == null) {
			rate = new SliderValue();
			rate.addPropertyChangeListener("value", new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					System.out.println("rate propertyChange("+e.getNewValue()+")");
					// Converts slider seconds to milliseconds, so "0.1" becomes 100.
					double new_delay = Double.parseDouble((String)e.getNewValue())*1000;
					setRate((int)new_delay);
				}
			});
		}
		return rate;
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setLayout(new BorderLayout());
			jPanel.add(getValue(), BorderLayout.CENTER);
		}
		return jPanel;
	}

	/**
	 * rate is in milliseconds. Both sliders must already exist, which the constructor guarantees.
	 */
	public void init(String title, String value_title, int min, int max, int value, int rate) {
		setTitle(title);
		this.value.setTitle(value_title);
		this.value.setMinMax(min,max);
		this.value.setValue(value);
		setRate(rate);
		this.rate.setValue(rate/1000.0);
		startHeartbeat();
		// start thread to call BSN bus
	}

	public void initPicture(String pictureName) {
		// Loads /resource/<name>On.jpg and <name>Off.jpg. The sender swaps between them after each
		// successful send.
		picture[0] = new ImageIcon(getClass().getResource("/resource/"+pictureName+"On.jpg"));
		picture[1] = new ImageIcon(getClass().getResource("/resource/"+pictureName+"Off.jpg"));
		icon.setIcon(picture[0]);
	}

	/**
	 * Both threads call this after every sleep, so hiding the window ends both loops. Only the
	 * sender is interrupted; the heartbeat thread notices within 2 seconds.
	 */
	private synchronized void checkVisible() {
		if (!isVisible()) {
			running = false;
			if (thread != null)
				thread.interrupt(); // send an interrupt message
		}
	}
	
	/**
	 * Shortening the rate interrupts the current sleep so it takes effect at once. Going from 5000
	 * to 1000 does not wait out the 5 seconds.
	 */
	private synchronized void setRate(int rate) {
		int oldrate = delay;
		delay = rate;
		if (thread != null) {
			// a longer delay is picked up when the current sleep period expires
			if (oldrate>rate)
				thread.interrupt(); // send an interrupt message
		} else {
			// start thread to call BSN bus at intervals of delay
			thread = new Thread() {
				@Override
				public void run() {
					while (running) {
						try {
							if (receiver != null) {
								try {
									receiver.value(bsnType,bsnName,newValue,delay);
									// pic alternates between 0 and 1, so the icon blinks once per
									// delivered value.
									pic = pic ^ 1;
									icon.setIcon(picture[pic]);
								} catch (RemoteException e) {
									// the receiver has gone away, the heartbeat thread looks it up again
									receiver = null;
								}
							}
							Thread.sleep(delay);
							checkVisible();
						} catch (InterruptedException e) { // interrupted because the rate was shortened or the window was hidden
						}
					}
					/* we got here because running has been set to false, which happens when the window was closed; if the window was shown again meanwhile, start a new sender */
					synchronized (BSN.this) {
						thread = null;
						if (running)
							setRate(delay);
					}
					System.out.println(bsnName+" stopping");
				}
			};
			thread.start();
		}
	}

	
	private synchronized void startHeartbeat() {
			if (hbthread == null) {
				hbthread = new Thread() {
					@Override
					public void run() {
						while (running) {
							try {
								if (receiver == null) {
									try {
										// The bus is looked up as patientName_BSNBus, for example
										// "Demo_BSNBus".
										receiver = (BSNReceiverInterface) Naming.lookup(patientName+"_"+"BSNBus");
									} catch (MalformedURLException e) {
										e.printStackTrace();
									} catch (RemoteException e) {
										e.printStackTrace();
									} catch (NotBoundException e) {
										// hope they will turn up later
									}
								}
								if (receiver != null) {
									try {
										receiver.heartbeat(bsnType,bsnName,delay);
									} catch (RemoteException e) {
										/* give up and try to reconnect next time */
										receiver = null;
									}
								}
								Thread.sleep(2000); // send a heartbeat message every 2 seconds
								checkVisible();
							} catch (InterruptedException e) {
							}
						}
						/* the window has been shut down ... unless it was shown again meanwhile */
						synchronized (BSN.this) {
							hbthread = null;
							if (running)
								startHeartbeat();
						}
					}
				};
				hbthread.start();
			}
	}

	private BSNWindowReceiver bsnWindowReceiver;
}
