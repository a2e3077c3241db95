/*
 * Checks that WriteMO turns a managed-object specification into Java source, then reads that
 * source back as input and generates it again. The second pass must keep code typed after a
 * code-start marker, pick up operations added to the specification copied into the source, and
 * emit that specification only once.
 */
package net.lorbetro.writemo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

/**
 * Unit test for writing a managed object from a specification and from its own output.
 */
public class WriteMOTest extends TestCase {
   /**
    * The port default of 8080 shows up as the fallback when the attribute is absent, and the
    * required host leads to the create error checked below.
    */
   private static final String SPEC = "managedobject Thermo\npackage net.test\n\n"
         + "create attributes\nport int 8080 # listening port\nhost String required\n\n"
         + "create operations\nstart # starts it\n\n"
         + "use operations\nstatus\n\n"
         + "status attributes\nverbose\n";

   private String writeMO(String input) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      // The constructor alone reads the input and writes the source, and the object is not kept.
      new WriteMO(new ByteArrayInputStream(input.getBytes()), new PrintStream(out));
      return out.toString();
   }

   public void testSpecAndRegeneration() {
      String source = writeMO(SPEC);
      assertTrue(source, source.startsWith("package net.test;"));
      assertTrue(source, source.contains("public class Thermo {"));
      assertTrue(source, source.contains("att = xml.getAttribute(\"port\");\n      if (att == null) att=\"8080\";"));
      assertTrue(source, source.contains("if (att == null) result.error(\"Thermo: create requires attribute 'host'\");"));
      assertTrue(source, source.contains("if (operation.equals(\"start\")) {\n        createOperationStart(xml, command, result);"));
      assertTrue(source, source.contains("att = command.getAttribute(\"verbose\");\n        if (att != null)"));
      assertTrue(source, source.contains("private void useOperationStatus(TaggedElement xml, TaggedElement command, Result result) {"));

      String todo = "//{{WriteMO code start [createOperationStart]}}\n     //TODO - Replace this line with your code";
      assertTrue(source, source.contains(todo));
      // The second replace adds a stop operation to the specification text carried inside the
      // generated source.
      String edited = source.replace(todo, "//{{WriteMO code start [createOperationStart]}}\n     started = true;")
            .replace("start # starts it\n", "start # starts it\nstop\n");
      String regenerated = writeMO(edited);
      assertTrue(regenerated, regenerated.contains("[createOperationStart]}}\n     started = true;\n"));
      assertTrue(regenerated, regenerated.contains("private void createOperationStop("));
      // Equal first and last positions mean the marker occurs at most once.
      assertEquals(regenerated.indexOf("{{WriteMO specification start}}"), regenerated.lastIndexOf("{{WriteMO specification start}}"));
   }
}
