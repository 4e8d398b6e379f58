/*
 * Serves one serialized Vector of Employee objects to every request. The vector is built once when
 * the class loads, buildDeflatedEmployees serializes it on the first request and keeps the bytes
 * in a static field, and service writes those same bytes to each response.
 */
package simple;

import java.io.ByteArrayOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.servlet.GenericServlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class SerializingEmployeesServlet extends GenericServlet
{
  static Vector employees = buildEmployees() ;

  static byte[] serializedEmployees = null ;
  /** 
    *  Serializes the static employee vector once and caches the resulting bytes.
    */
  private byte[] buildDeflatedEmployees(Vector employees)
  {
    ByteArrayOutputStream bos = null ;

    // Later calls return the cached bytes without serializing again.
    if (serializedEmployees != null)
      return serializedEmployees ;

    try
    {
      bos = new ByteArrayOutputStream() ;

      ObjectOutputStream os = new ObjectOutputStream(bos) ;

      os.writeObject(SerializingEmployeesServlet.employees) ;

      os.close();
    }
    catch (IOException io)
    {
        io.printStackTrace() ;
        // On failure null is returned and nothing is cached, so the next request tries again.
        return null ;
    }
    serializedEmployees = bos.toByteArray() ;

    return serializedEmployees ;
  }

  private static Vector buildEmployees()
  {
    return simple.Employee.buildEmployees() ;
  }

  /** 
    *  The servlet when called simply writes the serialized employee vector to the response stream
    */
  public void service(ServletRequest req, ServletResponse res)
  {
    ServletContext srvContext = null ;
    FilterOutputStream fos = null ;

    srvContext=getServletContext();

    if(srvContext!=null)
    {
      srvContext.log("LOG:ReqInfoServlet:service START");
    }

                                                      
    try
    {
      fos = new FilterOutputStream(res.getOutputStream()) ;
    }
    catch (IOException ioe)
    {
      srvContext.log("IO Exception" + ioe) ;
    }


    // These bytes are what the applet's inflate reads back with an ObjectInputStream.
    byte[] bytes = buildDeflatedEmployees(employees) ;

    try
    {
      fos.write(bytes) ;

      fos.close() ;
    }
    catch (IOException ioe)
    { srvContext.log("Error streaming vector: " + ioe) ; }


   
    // Logged after the write attempt, whether or not streaming succeeded.
    srvContext.log("LOG:EmployeeServlet:service  Employees written");
    srvContext.log("LOG:ExamServlet:service END");

  }
  

}
