/*
 * Starts one RMI registry on the default port for the whole run and binds a recorder under
 * "Test_BSNBus". Device windows for patient "Test" are opened through BSNController. Messages the
 * recorder receives go into a shared queue that the test thread polls in order. Each device is
 * then reached by looking up "Test_" plus its name.
 */
package net.lorbetro.bsn;

import java.awt.Frame;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JToggleButton;

import junit.framework.TestCase;

/**
 * Opens device windows through the controller, with this test as the patient's bus.
 */
public class BSNControllerTest extends TestCase {

	private static Registry registry;
	private static BlockingQueue<String> received = new LinkedBlockingQueue<String>();
	private static BSNReceiverInterface bus;

	protected void setUp() throws Exception {
		// The static registry is made only once, because creating a second registry on the same
		// port in one JVM fails.
		if (registry == null) {
			registry = LocateRegistry.createRegistry(Registry.REGISTRY_PORT);
			bus = new Bus();
			registry.rebind("Test_BSNBus", bus);
		}
	}

	/**
	 * Records what the sensor windows send.
	 */
	static class Bus extends UnicastRemoteObject implements BSNReceiverInterface {
		private static final long serialVersionUID = 1L;
		Bus() throws RemoteException {
		}
		public void value(String type, String name, int value, int rate) {
			received.add("value "+type+" "+name+" "+value);
		}
		public void heartbeat(String type, String name, int rate) {
			received.add("heartbeat "+type+" "+name);
		}
	}

	private Frame open(BSN.BSNType type, String name) {
		JToggleButton button = new JToggleButton();
		button.setSelected(true);
		new BSNController("Test").display(button, type, name);
		// Picks the visible frame whose title ends with the patient and name, such as "Insulin
		// Pump - Test IPUMP1", and returns null when none matches.
		for (Frame frame : Frame.getFrames()) {
			if (frame.isVisible() && frame.getTitle().endsWith("Test "+name))
				return frame;
		}
		return null;
	}

	private void await(String expected) throws InterruptedException {
		String got;
		// Discards other messages until the expected one arrives, and fails if the queue stays
		// empty for 15 seconds.
		do {
			got = received.poll(15, TimeUnit.SECONDS);
			assertNotNull("nothing received while waiting for "+expected, got);
		} while (!got.equals(expected));
	}

	public void testSensorWindow() throws Exception {
		Frame window = open(BSN.BSNType.OXY, "OXY1");
		await("heartbeat OXY OXY1");
		await("value OXY OXY1 95");

		BSNInterface remote = (BSNInterface) Naming.lookup("Test_OXY1");
		assertTrue(remote instanceof BSN$BSNWindowReceiver_Stub);
		assertEquals(5000, remote.getBsnRate());
		remote.setBsnRate(500);
		assertEquals(500, remote.getBsnRate());
		assertEquals(95, remote.getBsnValue());
		window.dispose();
	}

	public void testInsulinPump() throws Exception {
		InsulinPump pump = (InsulinPump) open(BSN.BSNType.IPUMP, "IPUMP1");
		((PumpInterface) Naming.lookup("Test_IPUMP1")).inject(5);
		// dose is package-private, so the test can read the label's text directly.
		assertEquals("Injected 5", pump.dose.getText());
		pump.dispose();
	}
}
