package simple;

import java.io.Serializable;
import java.util.Date;
import java.util.Vector;

/**
 * Base class to represent an employee inside of an enterprise.  Can be returned from Server Java classes
 * as data representing an Employee.  This data can be transmitted over HTTP and deserialized on the front-end
 * if capable of reading JAVA serialized objects.
 *
 * @see simple.SerializingEmployeesServlet
 */
public class Employee implements Serializable
{

  public String name ;

  public String job;

  public Date hireDate;

  public int years;

  public float salary;

  /* Dept that Employee Belongs To*/
  public String dept;

  /**
   * String representation of an Employee.
   * @return A string identifying the employee.
   */
  public String toString()
  {
    // String.valueOf turns a null name into "null", so this never throws. A null job is appended
    // as "null" too. Example: "John Doe-Sales".
    return new StringBuffer(String.valueOf(name)).append("-").append(job).toString() ;
  }

   /** Generates a static vector of dummy Employees.
   * <p>
   * The Employee is just a simple object containing some data for the purpose of simulating the passing of information
   * of some type.
   * 
   * @return A vector of Employees to use to test server side functionality
   */  
  public static Vector buildEmployees()
  {
    Vector employees = new Vector() ;

      // Each pass adds two employees, so the vector holds 1000 entries alternating John Doe, Jane
      // Smith. dept is never set and stays null.
      for (int i = 0; i < 500; i++)
      {
        Employee e = new simple.Employee() ;
        e.name = "John Doe" ;
        e.job = "Sales" ;
        e.years = 10 ;
        e.salary = 40000 ;
        // Every hire date is the moment the object is built, not a fixed date.
        e.hireDate = new java.util.Date() ;
        employees.addElement(e) ;

        e = new simple.Employee() ;
        e.name = "Jane Smith" ;
        e.job = "Engineering";
        e.years = 5 ;
        e.salary = 60000 ;
        e.hireDate = new java.util.Date() ;
        employees.addElement(e) ;
      }
    return employees;
  }

  public void newMethod()
  {
  }
}
