/*
 * Answers every request by writing one Hello World line to the response stream, printing any
 * IOException from obtaining that stream to standard output.
 */
package simple;

import java.io.IOException;
import java.io.PrintStream;

import javax.servlet.GenericServlet;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class HelloWorldServlet extends GenericServlet
{
  public void service(ServletRequest req, ServletResponse res)
  {
    try {
      new PrintStream(res.getOutputStream()).println("Hello World");
    }
    catch(IOException e) {
      System.out.println(e);
    }
  }
}
