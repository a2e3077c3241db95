package net.lorbetro.writemo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class WriteMO {
   /// All the data storage is for configuration data, and not runtime

   /// THe class name
   String moclass = null;
   String mopackage = "net.lorbetro.managedobject";
   
   /// The attributes for <create> commands
   Map createAttributes = new HashMap();
   /// The attributes for <use> commands
   Map useAttributes = new HashMap();
   /// The operations for <create> commands
   Map createOperations = new HashMap();
   /// The operations for <use> commands
   Map useOperations = new HashMap();
   
   /// Operation specific attributes
   /// Map of Map's - key is operation name, and value for that key is a Map
   Map operationAttributes = new HashMap();
   
   /// The whole input, containing the specification
   StringBuffer inputFile;
   /**
    * Taken once, so every %date% in one run gets the same text.
    */
   String currentDate = new Date().toString();

   /// Constructor - everything is done in here
   public WriteMO(InputStream input, PrintStream out) {
      boolean useTemplate = true;
      BufferedReader in = new BufferedReader(new InputStreamReader(input));
      // The whole input is buffered because it is read twice: once to parse the spec and, for a
      // complete program, again as the source being regenerated. Lines are rejoined with "\n".
      inputFile = new StringBuffer(30000);
      try {
         String line;
         while ((line = in.readLine()) != null) {
            // check to see if this is a complete MO java program or a template
            if (useTemplate) {
               // The start marker anywhere means the input is a complete program with its own
               // spec; otherwise it is a bare spec and the bundled template is used.
               if (line.contains("{{WriteMO specification start}}")) {
                  useTemplate = false;
               }
            }
            inputFile.append(line + "\n");
         }
         in.close();
         String specification = inputFile.toString();
         readConfig(new BufferedReader(new StringReader(specification)), useTemplate);
         BufferedReader moin;
         if (useTemplate) {
            moin = getResource("template.txt");
         } else {
            moin = new BufferedReader(new StringReader(inputFile.toString()));
         }
         writeMO(moin, out, useTemplate, specification);
      } catch (IOException e) {
         System.err.println("IOException: " + e.getMessage());
      }
   }

   /// Read in the configuration - translates the spec into the Objects
   private List readConfig(BufferedReader input, boolean useTemplate) throws IOException {
      List configStates = new Vector();
      String line;
      // skip over any stuff up to the beginning of the specification
      if (!useTemplate) {
         // A complete program keeps its spec between the start and end markers; in template mode
         // the whole input is spec and has no markers.
         while ((line = input.readLine()) != null) {
            if (line.contains("{{WriteMO specification start}}")) {
               break;
            }
         }
      }
      while ((line = input.readLine()) != null) {
         line = line.trim();
         if (!useTemplate && line.contains("{{WriteMO specification end}}")) {
            break;
         }
         String[] args = parseLine(line);
         // create and use are matched before the general attributes case, so those two names never
         // become operation-specific attribute maps. Lines matching nothing, including blank ones,
         // are ignored.
         if (args[KEYWORD].equalsIgnoreCase("managedobject")) {
            moclass = args[ARG1];
         } else if (args[KEYWORD].equalsIgnoreCase("package")) {
            mopackage = args[ARG1];
         } else if ((args[KEYWORD].equalsIgnoreCase("create") && 
               args[ARG1].equalsIgnoreCase("attributes"))) {
            storeAttributes(input, createAttributes);
         } else if ((args[KEYWORD].equalsIgnoreCase("create") && 
               args[ARG1].equalsIgnoreCase("operations"))) {
            storeOperations(input, createOperations, "create");
         } else if ((args[KEYWORD].equalsIgnoreCase("use") &&
               args[ARG1].equalsIgnoreCase("attributes"))) {
            storeAttributes(input, useAttributes);
         } else if ((args[KEYWORD].equalsIgnoreCase("use") &&
               args[ARG1].equalsIgnoreCase("operations"))) {
            storeOperations(input, useOperations, "use");
         } else if (args[ARG1].equalsIgnoreCase("attributes")) {
            Map attributes = new HashMap();
            // Keyed by the first word exactly as written; writeOperations and writeMethods look it
            // up by operation name with any ?, * or + suffix removed.
            operationAttributes.put(args[KEYWORD], attributes);
            storeAttributes(input, attributes);
         }
      }
      return configStates;
   }

   /**
    * The writes below must follow the order of markers in the template or source: spec, create
    * attributes, create operations, executeSetup attributes, execute operations, user operations.
    * scan only reads forward, and a marker that is not found before end of input throws
    * IOException.
    */
   private void writeMO(BufferedReader in, PrintStream out, boolean useTemplate, String specification) throws IOException {
      String indent = "";
      if (useTemplate) {
         // The template's own spec markers are copied and the whole input is printed between them,
         // so the output carries its own specification and can be fed back in as a complete
         // program.
         scan(in, out, COPYTEXT, null, "{{WriteMO specification start}}", COPYSEARCHSTRING); // Copy up to the configuration
         // Put the configuration into the source file
         out.print(specification);
         out.println();
         scan(in, out, DISCARDTEXT, null, "{{WriteMO specification end}}", COPYSEARCHSTRING); // skip over the original one
      }
      // initialOperation - create and use methods
      // initialOperation - create attributes
      writeAttributes(in, out, indent, "create", "xml", "create attributes", createAttributes, "createAttribute");
      writeOperations(in, out, "create", createOperations);
      // initialOperation - use attributes
      writeAttributes(in, out, indent, "use", "command", "executeSetup attributes", useAttributes, "useAttribute");
      writeOperations(in, out, "execute", useOperations);
      // Operation Methods
      indent = scan(in, out, COPYTEXT, null, "{{WriteMO user operations start}}", COPYSEARCHSTRING);
      // We need to preserve any user source code so scan the rest in and pick out the user parts
      // Discard the rest of the original - the out stuff will be recreated
      // for now scan in and preserve the methods after the user operations
      List methods = new Vector();
      // Records everything between the user operations markers; extractCode keeps only the user
      // blocks and the rest is rewritten below. The end marker is held back and printed by the
      // final scan, after the new methods.
      scan(in, out, DISCARDTEXT, methods, "{{WriteMO user operations end}}", SAVESEARCHSTRING);
      // extract any user code between {{WriteMO code start[...]}} directives
      // user code is a Map with key being the method name, and the value a List of Strings, that is the lines of user code
      Map userCode = extractCode(methods);
      // Now we have all the code from the original or previous template. Recreate it with the method attributes
      //  and any user global code
      // Attributes are in Maps
      //  attribute - this command's attributes
      //  useAttribute - the <use> attributes
      //  createAttribute - the <create> attributes

      // write initialOperation
      writeInitialOperation(out, indent, createAttributes, useAttributes, userCode);
      // write the create and use operation methods
      writeMethods(out, indent, createOperations, operationAttributes, userCode);
      writeMethods(out, indent, useOperations, operationAttributes, userCode);
      // write the rest of the program
      scan(in, out, COPYTEXT, null, null, COPYSEARCHSTRING);
      in.close();
   }

   private void writeOperations(BufferedReader in, PrintStream out, String scanName, Map operations) throws IOException {
      String indent = scan(in, out, COPYTEXT, null, "{{WriteMO " + scanName + " operations start}}", COPYSEARCHSTRING);
      // Scan up now for the correct place for the operations and insert them all
      Iterator it = operations.values().iterator();
      Operation operation;
      boolean first = true;
      while (it.hasNext()) {
         operation = (Operation)it.next();
         out.print(indent);
         if (!first) {
            out.print("else ");
         }
         out.println("if (operation.equals(\"" + operation.name + "\")) {");
         Map attributes = (Map)operationAttributes.get(operation.name);
         if (attributes != null) {
            // Operation-specific attributes are read from the command element into "attribute"
            // before the operation method runs; a null scanName writes them in place without
            // scanning.
            writeAttributes(in, out, indent + "  ", operation.name, "command", null, attributes, "attribute");
         }
         out.println(indent + "  " + operation.method + "(xml, command, result);");
         out.println(indent + "}");
         first = false;
      }
      // DISCARD the stuff from the original
      scan(in, out, DISCARDTEXT, null, "{{WriteMO " + scanName + " operations end}}", COPYSEARCHSTRING);
   }

   private void writeAttributes(BufferedReader in, PrintStream out, String indent, String operation, String xml, String scanName, Map attributes, String moAttributeMap) throws IOException {
      // Scan up now for the correct place for the attributes and insert them all
      if (scanName != null) {
         indent = scan(in, out, COPYTEXT, null, "{{WriteMO " + scanName + " start}}", COPYSEARCHSTRING);
      }
      Iterator it = attributes.values().iterator();
      Attribute attribute;
      String ifline;
      String elseline;
      while (it.hasNext()) {
         attribute = (Attribute)it.next();
         ifline = null;
         elseline = null;
         if (!attribute.required) {
            out.println(indent + "// Optional " + operation + " attribute: " + attribute.name);
            ifline = "if (att != null)";
         } else {
            if (attribute.defaultValue == null) { //required - no default
               out.println(indent + "// Required " + operation + " attribute: " + attribute.name);
               ifline = "if (att == null)";
               elseline = "result.error(\"" + moclass + ": " + operation + 
                     " requires attribute '"+ attribute.name + "'\");";
            } else {
               out.println(indent + "// " + operation + " attribute " + attribute.name + 
                     " with default value: " + attribute.defaultValue);
               ifline = "if (att == null)";
               elseline = "att=\"" + attribute.defaultValue + "\";";
            }
         }
         if (attribute.comment != null && attribute.comment.length() > 0) {
            out.println(indent + "// " + attribute.comment);
         }
         out.println(indent + "att = " + xml + ".getAttribute(\"" + attribute.name + "\");");
         // For an optional attribute the if line gets no statement and no newline, so the put
         // written next lands on the same line and becomes its body; the value is stored only when
         // present. Required attributes get their own statement here, and the put that follows
         // always runs.
         out.print(indent + ifline);
         if (elseline != null) {
            out.println(" " + elseline);
         }
         out.println(indent + moAttributeMap + ".put(\"" + attribute.name + "\", att);");
      }
      if (scanName != null) {
         // DISCARD the stuff from the original
         scan(in, out, DISCARDTEXT, null, "{{WriteMO " + scanName + " end}}", COPYSEARCHSTRING);
      }
   }
   
   private void writeInitialOperation(PrintStream out, String indent, Map createAttributes,
         Map useAttributes, Map userCode) {
      String methodName = "initialOperation";
      out.println();
      out.println(indent + "/**");
      out.println(indent + "*  deals with the initial use or create command.");
      out.println(indent + "*  Called once before operation methods are called.");
      out.println(indent + "* ");
      out.println(indent + "* @param create");out.println(indent + "*          true if <create>, false if <use>");
      out.println(indent + "* @param xml");out.println(indent + "*          the XML element containing the attributes");
      out.println(indent + "* @param result");out.println(indent + "*          the result structure for ordinary results and errors");
      out.println(indent + "*/");
      out.println(indent + "private void " + methodName + "(boolean create, TaggedElement xml, Result result) {");
      out.println(indent + "  // Attributes are in Map's");
      out.println(indent + "  // " + "useAttribute - the <use> attributes");
      out.println(indent + "  // " + "createAttribute - the <create> attributes");
      out.println();
      Map attributes = new HashMap();
      // Keyed "create" and "use" so writeMethodAttributes can look these up the same way it looks
      // up an operation's attributes by name.
      attributes.put("create", createAttributes);
      attributes.put("use", useAttributes);
      out.println(indent + "  if (create) {");
      writeMethodAttributes(out,indent + "  ", "create", "createAttribute", attributes);
      writeUserCode(out, indent + "  ", methodName + "-create", userCode);
      out.println(indent + "  } else {");
      writeMethodAttributes(out,indent + "  ", "use", "useAttribute", attributes);
      writeUserCode(out, indent + "  ", methodName + "-use", userCode);
      out.println(indent + "  }");
      writeUserCode(out, indent, methodName + "-common", userCode);
      out.println(indent + "}");
   }
   
   private void writeMethods(PrintStream out, String indent, Map operations, Map attributes, Map userCode) {
      Iterator it = operations.values().iterator();
      Operation operation;
      while (it.hasNext()){
         operation = (Operation)it.next();
         out.println();
         out.println(indent + "/**");
         out.println(indent + "*  deals with the " + operation.name + " command.");
         if (operation.comment != null && operation.comment.length() > 0) {
            out.println(indent + "* " + operation.comment);
         }
         out.println(indent + "* ");
         out.println(indent + "* @param xml");out.println(indent + "*          the main create or use structure");
         out.println(indent + "* @param command");out.println(indent + "*          the command that we are actually dealing with");
         out.println(indent + "* @param result");out.println(indent + "*          the result structure for ordinary results and errors");
         out.println(indent + "*/");
         out.println(indent + "private void " + operation.method + "(TaggedElement xml, TaggedElement command, Result result) {");
         out.println(indent + "  // Attributes are in Map's");
         out.println(indent + "  // " + "attribute - this command's attributes");
         out.println(indent + "  // " + "useAttribute - the <use> attributes");
         out.println(indent + "  // " + "createAttribute - the <create> attributes");
         out.println();
         writeMethodAttributes(out,indent, operation.name, "attribute", attributes);
         writeUserCode(out, indent, operation.method, userCode);
         out.println(indent + "}");
      }
   }
   
   private void writeMethodAttributes(PrintStream out,  String indent, String operationName, String mapName, Map attributes) {
      Map opAttributes = (Map) attributes.get(operationName);
      if (opAttributes != null) {
         if (!opAttributes.isEmpty()) {
            out.println(indent + "  // Operation specific attributes for this operation are");
            Iterator ait = opAttributes.values().iterator();
            while (ait.hasNext()) {
               Attribute at = (Attribute)ait.next();
               out.print(indent + "  // " + at.type + " " + at.name);
               if (at.required) {
                  if (at.defaultValue == null) {
                     out.print(" required");
                  } else {
                     out.print(" default: " + at.defaultValue);
                  }
               }
               if (at.comment != null) {
                  out.print(" # " + at.comment);
               }
               out.println();
               // For example, attribute "port" gives the local variable "attPort".
               String attName = "att" + at.name.substring(0, 1).toUpperCase() + at.name.substring(1);
               out.println(indent + "  " + at.type + " " + attName + " = (" + at.type + ")" + mapName + ".get(\"" + at.name + "\");");
            }
         }
      }
   }

   private void writeUserCode(PrintStream out,String indent, String methodName, Map userCode) {
      // The markers are written back around the code so extractCode finds this block on the next
      // run. Saved lines are printed as they were, keeping their own indentation.
      out.println(indent + "  //{{WriteMO code start [" + methodName + "]}}");
      List code = (List)userCode.get(methodName);
      if (code != null) {
         Iterator codeit = code.iterator();
         String line;
         while (codeit.hasNext()) {
            line = (String)codeit.next();
            out.println(line);
         }
      } else {
         out.println(indent + "  //TODO - Replace this line with your code");
      }
      out.println(indent + "  //{{WriteMO code end [" + methodName + "]}}");
   }

   /// scan - scan input, looking for the stopAfter "marker" line, copying or recording text
   /// if null, then it's the end of the file
   /// returns the indentation of the current line (or the marker line)
   /// if so, then copy text or record when done
   /// extract any macros substitutions here
   private String scan(BufferedReader in, PrintStream out, boolean copyText,
         List userCode, String stopAfter, boolean copySearchString) throws IOException {

      String line = null;
      // If we just found the searchLine, out it out.
      if (oldSearchLine != null) {
         out.println(oldSearchLine);
         oldSearchLine = null;
      }
      while (true) {
         line = in.readLine();
         if (line == null) {
            // A null stopAfter copies to end of input and returns an empty indent.
            if (stopAfter == null) {
               return "";
            }
            throw new IOException("EOF when scanning for: " + stopAfter);
         }
         if (stopAfter != null) { 
            if (line.contains(stopAfter)) {
               if (copySearchString) {
                  out.println(line);
               } else {
                  // Holding the marker back lets the caller write regenerated text first; the next
                  // scan call prints it before anything else.
                  oldSearchLine = line;
               }
               // The marker line's leading spaces and tabs become the indent for generated code;
               // for example, a marker line starting with four spaces gives four spaces.
               StringBuffer buf = new StringBuffer();
               for (int i=0; i < line.length(); i++) {
                  char ch = line.charAt(i);
                  if (ch != ' ' && ch != '\t') {
                     break;
                  }
                  buf.append(ch);
               }
               return buf.toString();
            }
         }
         if (copyText || userCode != null) {
            line = line.replace("%package%", mopackage);
            // A managedobject line must have set moclass before any text is copied or recorded,
            // because String.replace throws NullPointerException on a null replacement. Marker
            // lines return above this point, so they are never substituted.
            line = line.replace("%class%", moclass);
            line = line.replace("%date%", currentDate);
         }
         if (copyText) {
            out.println(line);
         }
         if (userCode != null) {
            userCode.add(line);
         }
      }
   }
   
   /**
    * Marker line held back by a scan call with copySearchString false; the next scan prints and
    * clears it.
    */
   private String oldSearchLine = null;
   

   private Map extractCode(List methods) {
      Map code = new HashMap();
      Iterator it = methods.iterator();
      int start;
      int end;
      String method;
      String line;
      while (it.hasNext()) {
         line = (String)it.next();
         if (!line.contains("{{WriteMO code start")) {
            continue;
         }
         start = line.indexOf('[');
         end = line.indexOf(']');
         // The key is the text between the first '[' and the first ']', matching the names
         // writeUserCode writes, such as "initialOperation-create" or an operation's method name.
         method = line.substring(start + 1, end);
         List usercode = new Vector();
         code.put(method, usercode);
         line = it.hasNext() ? (String)it.next() : null;
         while (line != null && !line.contains("{{WriteMO code end")) {
            usercode.add(line);
            line = it.hasNext() ? (String)it.next() : null;
         }
      }
      return code;
   }

   
   /// getResource - preface the input with the resource name
   private BufferedReader getResource(String name) {
      // Looks up "/resource/<name>" on the classpath; the leading slash makes the path absolute.
      InputStream in = WriteMO.class.getResourceAsStream(RESOURCE + "/" +name);
      return new BufferedReader(new InputStreamReader(in));
   }

   private String substitute(String line, String name, String value) {
      return line;
   }

   /// storeAttributes - add attribute specifications to the given map
   private void storeAttributes(BufferedReader input, Map map) throws IOException {
      String line;
      while ((line = input.readLine()) != null) {
         line = line.trim();
         // A blank line ends the block, as does end of input.
         if (line.length() == 0) {
            break;
         }
         String[] args = parseLine(line);
         // A line holding only a comment names nothing and is skipped.
         if (args[KEYWORD].length() == 0) {
            continue;
         }
         String name = args[KEYWORD];
         String type = args[ARG1];
         if (type == null || type.length() == 0) {
            type = "String";
         }
         // Third field: empty means optional with default ""; "required" in any case means
         // required with no default; anything else is a required attribute with that default.
         boolean required = args[ARG2] != null && args[ARG2].length() > 0;
         String defaultValue = args[ARG2];
         if (defaultValue.equalsIgnoreCase("required")) defaultValue = null;
         String comment = args[COMMENT];
         if (!map.containsKey(name)) {
            map.put(name, new Attribute(name, type, defaultValue, required, comment));
         } else {
            System.err.println("Attribute " + name + 
                  " specified more than once, only first occurrance is registered.");
            continue;
         }
      }
   }

   /// storeOperations - add operation specifications to the given map
   /// a trailing ? * or + on the name gives its repeat, otherwise it is 1
   private void storeOperations(BufferedReader input, Map map, String type) throws IOException {
      String line;
      while ((line = input.readLine()) != null) {
         line = line.trim();
         if (line.length() == 0) {
            break;
         }
         String[] args = parseLine(line);
         // A line holding only a comment names nothing and is skipped.
         if (args[KEYWORD].length() == 0) {
            continue;
         }
         String name = args[KEYWORD];
         // A trailing ?, * or + is stripped from the name and kept as repeat; "stop*" gives name
         // "stop", repeat '*', while "stop" gives repeat '1'.
         char repeat = name.charAt(name.length() - 1);
         if (repeat != ZERO_ONE && repeat != ZERO_MORE && repeat != ONE_MORE) {
           repeat = ONE; 
         } else {
            name = name.substring(0,name.length() - 1);
         }
         String comment = args[COMMENT];
         if (!map.containsKey(name)) {
            map.put(name, new Operation(name, type, repeat, comment));
         } else {
            System.err.println("Operation " + name + 
                  " specified more than once, only first occurrance is registered.");
            continue;
         }
      }
   }

   /// parseLine - parse a line from the input
   /// returns a String[] of the keyword, two arguments and the line comment
   /// a line comment follows the last # and is returned in the COMMENT element
   /// whitespace seperates fields, which can be quoted
   private String[] parseLine(String line) {
      line = line.trim();
      // The last '#' starts the comment unless a '"' follows it, so a '#' inside a quoted last
      // field stays in the field.
      int commentchar = line.lastIndexOf(COMMENT_CHAR);
      int quotechar = line.lastIndexOf(QUOTE);
      if (quotechar > commentchar) {
         commentchar = -1;
      }
      String comment = "";
      if (commentchar >= 0) {
         comment = line.substring(commentchar + 1).trim();
         line = line.substring(0, commentchar).trim();
      }
      int space;
      // Only three fields are kept and any words after the third are dropped. `port int 8080 #
      // listening port` gives {"port", "int", "8080", "listening port"}; absent fields come back
      // as "".
      String[] word = new String[MAXARGS];
      for (int i=0; i < MAXARGS; i++) {
         line = line.trim();

         space = line.indexOf(' ');
         if (space > 0) {
         word[i] = line.substring(0, space).trim();
         // A field opening with '"' runs to the next '"' and may hold spaces: `"hello world"`
         // gives hello world.
         if (word[i].charAt(0) == QUOTE) {
            quotechar = line.indexOf(QUOTE, 1);
            if (quotechar < 1) {
               System.err.println("bad quoted string found around " + line);
            }
            if (space < quotechar) {
               space = quotechar;
               word[i] = line.substring(1, space).trim();
            }
         }
         line = line.substring(space + 1).trim();
         } else {
            // found the end
            if (line.length() > 0 && line.charAt(0) == QUOTE && line.charAt(line.length() - 1) == QUOTE) {
               word[i] = line.substring(1,line.length() - 1);
            } else {
               word[i] = line;
            }
            line = "";
         }
      }
      String[] result = new String[4];
      result[KEYWORD] = word[0];
      result[ARG1] = word[1];
      result[ARG2] = word[2];
      result[COMMENT] = comment;
      return result;
   }

   /// This is the main method to convert and test
   public static void main(String[] args) {
      InputStream input = System.in;
      PrintStream output = System.out;
      // No argument or "-" means standard input; a name that cannot be opened as a file is tried
      // as a classpath resource under /resource.
      if (args.length > 0 && !args[0].equals("-")) {
         try {
            input = new FileInputStream(args[0]);
         } catch (FileNotFoundException e) {
            input = WriteMO.class.getResourceAsStream(RESOURCE + "/" +args[0]);
            if (input == null) {
               System.err.println("Failed to open input file - " + e.getMessage());
               return;
            }
         }
      }
      // No second argument or "-" means standard output.
      if (args.length > 1 && !args[1].equals("-")) {
         try {
            output = new PrintStream(args[1]);
         } catch (FileNotFoundException e) {
            System.err.println("Failed to open output file - " + e.getMessage());
            return;
         }
      }
      new WriteMO(input, output);
   }

   private static void usage() {
      System.err.println("Usage: WriteMO input-file [output-file]");
   }

   private static int MAXARGS = 3;
   private static int KEYWORD = 0;
   private static int ARG1 = 1;
   private static int ARG2 = 2;
   private static int COMMENT = 3;
   private static char ONE = '1';
   private static char ZERO_ONE = '?';
   private static char ZERO_MORE = '*';
   private static char ONE_MORE = '+';
   private static char QUOTE = '"';
   private static char COMMENT_CHAR = '#';
   private static String RESOURCE = "/resource";
   
   /**
    * Names for scan's boolean arguments.
    */
   private static boolean COPYTEXT = true;
   private static boolean DISCARDTEXT = false;
   private static boolean COPYSEARCHSTRING = true;
   private static boolean SAVESEARCHSTRING = false;

   /// An attribute specification
   private class Attribute {
      /**
       * required false means optional; required with a null default means it must be present;
       * required with a default means the default fills in a missing value.
       */
      String name;
      String type;
      String defaultValue;
      boolean required;
      String comment;

      public Attribute(String name, String type, String defaultValue, boolean required, String comment) {
         this.name = name;
         this.type = type;
         this.defaultValue = defaultValue;
         this.required = required;
         this.comment = comment;
      }
      
      @Override
      public String toString() { 
         return name+", "+type+", "+defaultValue+", "+required+", "+comment;
      }
   }

   private class Operation {
      String name;
      String type;
      /**
       * One of '1', '?', '*' or '+'.
       */
      char repeat;
      String method;
      String comment;

      public Operation(String name, String type, char repeat, String comment) {
         this.name = name;
         this.type = type;
         this.repeat = repeat;
         this.comment = comment;
         // For example, type "use" and name "status" give "useOperationStatus". The name must be
         // non-empty.
         method = type + "Operation" + name.substring(0,1).toUpperCase() + name.substring(1);
      }

      @Override
      public String toString() {
         return name+", "+repeat+", "+comment;
      }
   }

}
