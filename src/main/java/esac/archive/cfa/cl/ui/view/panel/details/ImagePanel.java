/*
 * Panel that paints one fixed image at its top-left corner. The constructor reads the image once
 * from a file named postcard1.png, resolved against the process working directory; the path
 * written to the log is not the one read. If reading fails, the error is logged and image stays
 * null.
 */
package esac.archive.cfa.cl.ui.view.panel.details;

import esac.archive.absi.interfaces.cl.uiskeleton.helper.Utils;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

class ImagePanel extends JPanel{

    private static final long serialVersionUID = 8449125228421957099L;
    private static final Logger logger = Utils.getLogger(ImagePanel.class);

    private BufferedImage image;

    public ImagePanel() {
        try {
            logger.info("/esac/archive/cfa/cl/ui/resource/image/postcard1.png");
            File file = new File("postcard1.png");
            image = ImageIO.read(file);
        } catch (IOException ex) {
            logger.error("DatasetView error: "+ex.getMessage());
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Drawn at its natural size, with no scaling and no image observer.
        g.drawImage(image, 0, 0, null);
    }
}
