package simple;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Simple HTTP Servlet class used to produce an HTML Table to the response stream.
 * <p>
 * The produced HTML table contains all of the values of the EMPLOYEE structure related to an Employee.
 * 
 */
public class EmployeeHtmlTableServlet extends HttpServlet
{
  /**
   * These values are written unquoted into the bgcolor and color attributes of the table header.
   */
  private final String backgroundColor = "#C0C0C0" ;
  private final String tableHeadingBackgroundColor = "#993366" ;
  private final String tableHeadingForegroundColor = "#FFFFFF" ;

  /**
   * Writes specific HTML header content to the servlet response stream.
   * 
   * @param pw Servlet response stream which to write the HTML content.
   *
   * @exception IOException Thrown if there is an exception related to reading/writing to 
   * the servlet stream.
   */
  private void htmlHeader(ServletOutputStream pw) throws IOException
  {
    pw.println("<HEAD>");
    pw.println("<TITLE>Employee List -- RESULTS!</TITLE>");
    pw.println("<BODY>");
    pw.println("<CENTER>");
  }

  /**
   * Writes specific HTML footer content to the servlet response stream.
   * <p>
   * Useful for adding static text at the bottom of each servlet page.
   * 
   * @param pw Servlet response stream to write to.
   *
   * @exception IOException Thrown if there is a problem writing to the servlet stream.
   */
  private void htmlTrailer(ServletOutputStream pw) throws IOException
  {
    String status = "DONE. " ;

    // Write an HTML footer.
    pw.println("<FONT COLOR=\"#FF0000\" SIZE=\"+2\">"+ status + "</FONT><BR>");
    pw.println("</BODY>");
  }


  /**
   * Retrieves data from somewhere and returns it as a Vector of Employee objects.
   *
   * @return A Vector of Employee objects containing information about a list of Employees
   */
  private Vector retrieveEmployees()
  {
    // Builds a new vector of 1000 employees on every request.
    return simple.Employee.buildEmployees() ;
  }

  /**
   * Executes on the HTTP GET message, stores Employee information in a vector and formats the vector information
   * into an HTML table that is written to the servlet stream. Writes the table to servlet response stream.
   *
   * @param req The incoming HTTP request.
   * @param res The response stream to write to.
   * 
   * @exception IOException Thrown upon any servlet stream error.
   */
  public synchronized void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
  {
    // doGet is synchronized, so this servlet instance serves one GET at a time.
    ServletOutputStream pw = null ;
    Vector employees = null ;

    // Set the content type for the response
    res.setContentType("text/html");

    // Get the output stream to the browser
    pw = res.getOutputStream();

    // The output order is header, table, trailer. The stream is closed only after all three are
    // written.
    htmlHeader(pw) ;

    employees = retrieveEmployees() ;

    htmlResultTable(employees, pw);

    htmlTrailer(pw) ;

    // Closing the stream ends the response, so nothing may be written after this.
    pw.close();
  }

  /**
   * Formats a Vector of Employee objects into an HTML table and writes it to the servlet stream.
   *
   * @param pw Servlet response stream to which write to.
   */
  private void htmlResultTable(Vector employees, ServletOutputStream pw) throws IOException
  {
    // Write the start of the HTML results table
    pw.println("<TABLE BORDER=1>");


    // Write the column headers
    pw.println("<tr bgcolor=" + tableHeadingBackgroundColor + ">");
    // This order must match the order of the TD cells written below. Add or move a heading and its
    // cell together.
    String headerNames[] = new String[] {"Name","Job","Years","Salary", "Dept", "Start Date"} ;

    for (int i = 0; i < headerNames.length; i++)
    {
      pw.println("<TH>" + "<font color=" + tableHeadingForegroundColor + ">" + headerNames[i] + "</font>");
    }

    // Loop through all the employees and append a row to the result table for each
    for (int i = 0; i < employees.size(); i++)
    {
      // Every element must be an Employee, or this cast throws ClassCastException.
      Employee e = (Employee)employees.elementAt(i) ;

      pw.println("<TR>");
      pw.println("<TD>" + e.name);

      pw.println("<TD>" + e.job) ;

      pw.println("<TD>" + e.years) ;

      // A float prints with a decimal part, for example 40000 shows as "40000.0".
      pw.println("<TD>" + e.salary) ;

      // buildEmployees never sets dept, so this cell shows "null".
      pw.println("<TD>" + e.dept) ;

      // Printed in Date.toString format, in the server's default time zone.
      pw.println("<TD>" + e.hireDate) ;
    }

    // End the result set table
    pw.println("</TABLE>");

    // Add a horizontal rule
    pw.println("<HR WIDTH=100%>");
  }
}
