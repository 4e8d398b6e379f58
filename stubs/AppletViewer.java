// Stand-in for the applet viewer (a browser's Java plug-in or the JDK's appletviewer), which this
// JDK no longer has: it hosts simple.SerializingEmployeesApplet in an AWT Frame and does no more.
// Run after `mvn compile`: java -cp target/classes stubs/AppletViewer.java

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import simple.SerializingEmployeesApplet;

public class AppletViewer
{
  public static void main(String[] args)
  {
    final SerializingEmployeesApplet applet = new SerializingEmployeesApplet() ;
    Frame frame = new Frame("SerializingEmployeesApplet") ;
    frame.setSize(400, 300) ;
    frame.add(applet) ;
    applet.init() ;
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        applet.stop() ;
        applet.destroy() ;
        System.exit(0) ;
      }
    }) ;
    frame.setVisible(true) ;
    applet.start() ;
  }
}
