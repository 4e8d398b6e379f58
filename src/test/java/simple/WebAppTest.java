/*
 * Starts an embedded Jetty server that serves the web app under src/main/webapp on port 8080, then
 * checks three servlets over HTTP: a plain-text greeting, an HTML employee table, and a serialized
 * Vector of Employee objects. startServer and open are package-visible, so the applet test shares
 * the same server setup and URLs.
 */
package simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The three servlets, joined by web.xml and served on the port the applet reads. */
public class WebAppTest
{
  private static Server server ;

  static Server startServer() throws Exception
  {
    // The port is fixed at 8080, so a server already bound there makes startup fail.
    Server server = new Server(8080) ;
    server.setHandler(new WebAppContext("src/main/webapp", "/")) ;
    server.start() ;
    return server ;
  }

  static HttpURLConnection open(String servlet) throws Exception
  {
    // Each servlet is reached at /servlet/simple. followed by its class name, so
    // open("HelloWorldServlet") requests /servlet/simple.HelloWorldServlet.
    return (HttpURLConnection) new URL("http://127.0.0.1:8080/servlet/simple." + servlet).openConnection() ;
  }

  private static String read(InputStream in) throws Exception
  {
    ByteArrayOutputStream bos = new ByteArrayOutputStream() ;
    byte[] buf = new byte[8192] ;
    // The loop ends when read returns -1 at end of stream. CRLF line ends are then turned into LF,
    // so the page assertions can match on \n.
    for (int n; (n = in.read(buf)) > 0; )
      bos.write(buf, 0, n) ;
    return bos.toString("UTF-8").replace("\r\n", "\n") ;
  }

  @BeforeClass
  public static void start() throws Exception
  {
    server = startServer() ;
  }

  @AfterClass
  public static void stop() throws Exception
  {
    server.stop() ;
  }

  @Test
  public void helloWorldAnswersHelloWorld() throws Exception
  {
    assertEquals("Hello World", read(open("HelloWorldServlet").getInputStream()).trim()) ;
  }

  @Test
  public void htmlTableHasARowForEachEmployeeAndRefusesPost() throws Exception
  {
    String page = read(open("EmployeeHtmlTableServlet").getInputStream()) ;
    assertTrue(page.contains(">Name</font>\n<TH><font color=#FFFFFF>Job</font>\n<TH><font color=#FFFFFF>Years</font>\n"
        + "<TH><font color=#FFFFFF>Salary</font>\n<TH><font color=#FFFFFF>Dept</font>\n<TH><font color=#FFFFFF>Start Date</font>")) ;
    // Splitting on "<TR>" gives the text before the first row plus one piece per row, so 1001
    // pieces means 1000 rows.
    assertEquals(1001, page.split("<TR>").length) ;
    assertTrue(page.contains("<TR>\n<TD>Jane Smith\n<TD>Engineering\n<TD>5\n<TD>60000.0\n<TD>null\n")) ;
    assertTrue(page.endsWith("DONE. </FONT><BR>\n</BODY>\n")) ;

    HttpURLConnection post = open("EmployeeHtmlTableServlet") ;
    post.setRequestMethod("POST") ;
    // 405 is Method Not Allowed, which the table servlet must return for a POST.
    assertEquals(405, post.getResponseCode()) ;
  }

  @Test
  public void serializingServletSendsTheEmployeeVector() throws Exception
  {
    Vector employees = (Vector) new ObjectInputStream(open("SerializingEmployeesServlet").getInputStream()).readObject() ;
    assertEquals(1000, employees.size()) ;
    assertEquals("John Doe-Sales", employees.elementAt(0).toString()) ;
    // The last element, index 999, must be Jane Smith, and her salary field must equal 60000
    // exactly, with a tolerance of 0.
    Employee jane = (Employee) employees.elementAt(999) ;
    assertEquals("Jane Smith-Engineering", jane.toString()) ;
    assertEquals(60000f, jane.salary, 0f) ;
  }
}
