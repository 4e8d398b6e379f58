/*
 * Runs the employees applet against the web app from WebAppTest.startServer. The tests check that
 * pushing its button fills its first component, an AWT List, with the servlet's employees, and
 * that inflate returns null for other input. The server is started once before the tests and
 * stopped after them.
 */
package simple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.List;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;

import org.eclipse.jetty.server.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Needs a display (xvfb-run): an Applet can't be created headless. */
public class SerializingEmployeesAppletTest
{
  private static Server server ;

  @BeforeClass
  public static void start() throws Exception
  {
    server = WebAppTest.startServer() ;
  }

  @AfterClass
  public static void stop() throws Exception
  {
    server.stop() ;
  }

  @Test
  public void pushFillsTheListWithTheServletsEmployees()
  {
    SerializingEmployeesApplet applet = new SerializingEmployeesApplet() ;
    applet.init() ;
    applet.actionPerformed(new ActionEvent(applet, ActionEvent.ACTION_PERFORMED, "Push Me")) ;

    // The List is taken as component 0, so placing another component ahead of it in init breaks
    // this cast.
    List list = (List) applet.getComponent(0) ;
    assertEquals(1000, list.getItemCount()) ;
    assertEquals("John Doe-Sales", list.getItem(0)) ;
    assertEquals("Jane Smith-Engineering", list.getItem(1)) ;
  }

  @Test(timeout = 10000)
  public void inflateRefusesAClassOutsideTheEmployeeDataAndAnEmptyStream()
  {
    SerializingEmployeesApplet applet = new SerializingEmployeesApplet() ;
    applet.init() ;
    byte[] bytes = applet.flatten(new ArrayList()).toByteArray() ;
    // A serialized ArrayList and an empty stream must each yield null rather than an object or an
    // exception.
    assertNull(applet.inflate(new ByteArrayInputStream(bytes))) ;
    assertNull(applet.inflate(new ByteArrayInputStream(new byte[0]))) ;
  }
}
