/*
 * Fetches the serialized employee vector from SerializingEmployeesServlet and shows each employee
 * as a line in an AWT list. A button press runs actionPerformed, which calls
 * getEmployeesFromServlet to open the servlet URL and hand the stream to inflate, then adds each
 * element's toString to the list. inflate accepts only the classes named by isEmployeeDataClass,
 * and failures come back as null. flatten and deflate do the reverse, turning an object into a
 * byte buffer.
 */
package simple;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

public class SerializingEmployeesApplet extends Applet implements ActionListener
{

  // Declare text widgets
  private TextField msgTextField;
  private TextArea responseTextArea;

  private List list ;

  /**
   * Serializes obj into a new in-memory buffer; closing the stream flushes it so size() counts
   * every byte. On an IOException the error shows in the text area and the partly written buffer
   * is still returned.
   */
  ByteArrayOutputStream flatten(Object obj)
  {
    ByteArrayOutputStream baos = null ;

    try
    {
      baos = new ByteArrayOutputStream() ;

      ObjectOutputStream oos = new ObjectOutputStream(baos) ;

      oos.writeObject(obj) ;

      oos.close();
    }
    catch (IOException io)
    {
        responseTextArea.setText("Error flattening object: " + io.getMessage()) ;
        io.printStackTrace() ;
    }

    System.out.println("Create byte array len: " + baos.size()) ;

    return baos ;
  }
  /**
   * Same steps as flatten under other variable names, with the same error message.
   */
  ByteArrayOutputStream deflate(Object obj)
  {
    ByteArrayOutputStream bos = null ;

    try
    {
      bos = new ByteArrayOutputStream() ;

      ObjectOutputStream os = new ObjectOutputStream(bos) ;

      os.writeObject(obj) ;

      os.close();
    }
    catch (IOException io)
    {
        responseTextArea.setText("Error flattening object: " + io.getMessage()) ;
        io.printStackTrace() ;
    }

    System.out.println("Create byte array len: " + bos.size()) ;

    return bos ;
  }


  /**
   * Reads one object from is and returns it, or null if reading or class lookup fails, with the
   * reason shown in the text area.
   */
  Object inflate(InputStream is)
  {

    Object obj = null ;

    try
    {
      // Block until data, or the end of the stream, is available on the stream
      is = new BufferedInputStream(is) ;
      // Reading one byte blocks until the server sends data or closes the stream; marking first
      // with a limit of one and resetting afterwards puts that byte back, so the ObjectInputStream
      // below still sees the stream header.
      is.mark(1) ;
      is.read() ;
      is.reset() ;
    }
    catch (IOException io)
    { System.out.println("Error in debug code: " + io.getMessage()); }

    try
    {
      ObjectInputStream ois = new ObjectInputStream(is)
      {
        // Each class descriptor in the stream passes through here before its class is loaded, so a
        // name outside isEmployeeDataClass stops reading with an InvalidClassException, caught
        // below as an IOException.
        protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
        {
          if (!isEmployeeDataClass(desc.getName()))
            throw new InvalidClassException(desc.getName(), "Unexpected class in employee data") ;
          return super.resolveClass(desc) ;
        }

        protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
        {
          throw new InvalidClassException("Proxy classes are not expected in employee data") ;
        }
      } ;

      obj = ois.readObject() ;
    }
    catch (IOException ex)
    {
      responseTextArea.setText("Error inflating object: " + ex + " " + ex.getMessage()) ;
    }
    catch (ClassNotFoundException ex)
    {
      responseTextArea.setText("Error finding class: " + ex.getMessage()) ;
    }

    return obj ;

  }

  /**
   * Class names a serialized Vector of Employees needs: the Vector, the Object array holding its
   * elements, the Employee and its Date field; Strings and primitives need no class lookup.
   */
  private static boolean isEmployeeDataClass(String name)
  {
    return "java.util.Vector".equals(name)
        || "[Ljava.lang.Object;".equals(name)
        || "simple.Employee".equals(name)
        || "java.util.Date".equals(name) ;
  }
  /**
  * Event handler. Invoked when an event takes place, like a button click
  */
  public void actionPerformed(ActionEvent evt) 
  {
      // Each press fetches again and appends, so the list is not cleared and entries repeat.
      Vector employees = getEmployeesFromServlet() ;

      if (employees != null)
      {
        for (int i = 0; i < employees.size(); i++)
        {
          // Employee.toString joins name and job with a dash, for example John Doe-Sales.
          list.add(employees.elementAt(i).toString()) ;
        }
      }
      else
        responseTextArea.append("Error resurrecting object!") ;
        
  }

  /***************************************************************
  * getEmployeesFromServlet -- Call the servlet and return the
  * employees it sends.
  ***************************************************************/
  public Vector getEmployeesFromServlet() 
  {
    URL url = null;
    InputStream stream = null ;
    Vector employees = null ;

    try
    {
      // Conduct the GET
      url = new URL(
          "http://127.0.0.1:8080/servlet/simple.SerializingEmployeesServlet" +
          "?"
          );
    }
    catch (MalformedURLException e) {
      System.out.println(" URL: " + e.toString());
      e.printStackTrace() ;
      return null;
    }

    try
    {
      stream = url.openStream();
    }
    catch (IOException e) {
      System.out.println("Applet Exception: " + e.toString());
      e.printStackTrace() ;
      return null ;
    }

    // A null from inflate passes through the cast to the caller; the stream is closed afterwards
    // whatever inflate returned.
    employees = (Vector)inflate(stream) ;

    try
    {
      stream.close() ;
    }
    catch (IOException e) {
      System.out.println("Applet Exception: " + e.toString());
    }

    return employees ;

  }

  /**
   * init -- Initialize the Applet. Create a list of employees
   * and a button that loads them from the servlet.
   */
  public void init() 
  {

    setLayout(new BorderLayout());

    // Create the parameter text field.
    msgTextField = new TextField();
    // Create the response text area.
    responseTextArea = new TextArea(3, 40);

    list = new List() ;

    add("Center", list) ;
    add("North", responseTextArea) ;

    // Wait for the user to type a CR on the parameter text area.
    msgTextField.addActionListener(this);

    // Create the submit button
    Button button = new Button("Push Me");
    add("South", button);
    // Wait for the user to push the submit button.
    button.addActionListener(this);
  }
}
