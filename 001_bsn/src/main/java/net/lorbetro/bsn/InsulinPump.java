package net.lorbetro.bsn;

import java.awt.BorderLayout;
import java.net.MalformedURLException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Simulated insulin pump window. It is bound in the RMI registry as patient_name and shows each
 * amount injected through it.
 */
public class InsulinPump extends JFrame {

	private static final long serialVersionUID = 1L;
	JLabel dose = null;
	String pumpType;
	String pumpName;

	public InsulinPump() {
		super();
		this.setSize(300, 100);
		dose = new JLabel("Nothing injected", SwingConstants.CENTER);
		getContentPane().add(dose, BorderLayout.CENTER);
	}

	/**
	 * Remote handle on this pump.
	 */
	public class PumpReceiver extends UnicastRemoteObject implements PumpInterface {
		private static final long serialVersionUID = 1L;
		protected PumpReceiver() throws RemoteException {
		}
		public void inject(int value) throws RemoteException {
			System.out.println(pumpType+" "+pumpName+" inject("+value+")");
			dose.setText("Injected "+value);
		}
	}

	public void init(String type, String patient, String name) {
		pumpType = type;
		pumpName = name;
		setTitle("Insulin Pump - "+patient+" "+name);
		try {
			pumpReceiver = new PumpReceiver();
			// Registered as patient_name, for example "Demo_IPUMP1".
			Naming.rebind(patient+"_"+name, pumpReceiver);
		} catch (RemoteException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		setVisible(true);
	}

	private PumpReceiver pumpReceiver;
}
