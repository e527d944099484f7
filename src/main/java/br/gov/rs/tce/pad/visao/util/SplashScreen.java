/*
 * Shows a centered splash image, optionally with a version string drawn in white over it. splash
 * loads the image from the class path, sizes this Frame to it and centers it. It then opens a
 * SplashWindow owned by the frame, which sizes itself to the same image, centers itself on screen,
 * becomes visible and paints the image. main shows the splash for about two seconds and then exits
 * the JVM.
 */
package br.gov.rs.tce.pad.visao.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;

import javax.swing.ImageIcon;

public final class SplashScreen extends Frame{

    private Image fImage;
    
    private final String fImageId;
    private String version;

    /**
     * 
     * @param aImageId the ID (for use with getResource(ID)) of the image for the splash screen.
     * @param version the ver of the image for the splash screen.
     */
    public SplashScreen(String aImageId, String version){    
        // A null or blank id is rejected here. The version may be null, in which case no text is
        // drawn.
        if (aImageId == null || aImageId.trim().length() == 0){
            throw new IllegalArgumentException("Image Id does not have content.");
        }
        fImageId = aImageId;
        this.version = version;
    }
    
    public void splash(){
        initImageAndTracker();
        // If loading threw in initImageAndTracker, fImage is still null and this call fails.
        setSize(fImage.getWidth(null), fImage.getHeight(null));
        center();
        new SplashWindow(this, fImage, version);
    }

    private class SplashWindow   extends Window {
        private Image _fImage;
        private String _version;
        SplashWindow(Frame aParent, Image aImage, String version) {
          super(aParent);
          SplashScreen.this.fImage = aImage;
          this._version = version;
          setSize(fImage.getWidth(null), fImage.getHeight(null));
          Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
          Rectangle window = getBounds();
          // For example, a 500x300 image on a 1920x1080 screen is placed at (710, 390).
          setLocation( (screen.width - window.width) / 2, (screen.height - window.height) / 2);
          setVisible(true);

        }

        public void paint(Graphics graphics){
          if (fImage != null){
            graphics.drawImage(fImage, 0, 0, this);
            if(_version != null){
        		
        		graphics.setColor(Color.WHITE);
        		// The version text goes at the fixed point (310, 155) in image coordinates,
        		// whatever the image size.
        		graphics.drawString(this._version,310, 155 );
        	}
          }
        }
  }


  final private void initImageAndTracker() {
	System.out.println(fImageId);
	// getResource resolves the id against this class's package unless the id starts with a slash.
	URL imageURL = getClass().getResource(fImageId);
    try {
    	fImage = new ImageIcon(imageURL).getImage();
    } catch (Exception e) {
      e.printStackTrace();
    }

 }

  final private void center() {
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
    Rectangle frame = getBounds();
    setLocation(	(screen.width - frame.width ) / 2,
    				(screen.height - frame.height) / 2);
  }
  
  
  public static void main(String[] args)
  {
	  // The relative id climbs from this class's package to the resource folder.
	  SplashScreen splashScreen = new SplashScreen("../../resource/imagens/splash_pad.jpg", "6.0");
	  splashScreen.splash();

	    // Simula inicializacao de um sistema 
	    try  { Thread.sleep(2000); } 
	    catch ( InterruptedException ex ) { System.out.println(ex); }
	    System.exit(0);

	    
  }

}
