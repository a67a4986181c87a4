// Stand-in for the unavailable archive server: the files it generates (postcards, plots with their
// PostScript and CEF files, CEF/CDF data files), computed from the catalogue.
package archiveserver;

import archiveserver.Catalogue.Row;
import esac.archive.cfa.common.model.transferobjects.DatasetTO;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * Draws and writes the products. A dataset's measurements are a signal computed from its id and
 * the time, present only where its inventory holds files.
 */
final class Products {

	static final int SAMPLES = 200;
	private final Catalogue cat;

	Products(Catalogue cat) {
		this.cat = cat;
	}

	static SimpleDateFormat format(String pattern) {
		SimpleDateFormat f = new SimpleDateFormat(pattern);
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f;
	}

	/** Whether the dataset has files at that instant. */
	boolean covered(Row dataset, long t) {
		for (Row inv : dataset.linked(cat.INVENTORY)) {
			if (((Date) inv.get("START_TIME")).getTime() <= t && t < ((Date) inv.get("END_TIME")).getTime()) {
				return ((Number) inv.get("NUM_INSTANCES")).intValue() > 0;
			}
		}
		return false;
	}

	/** The dataset's measured value at an instant. */
	static double signal(String id, long t) {
		double phase = (id.hashCode() & 0xffff) / 1000.0, hours = t / 3600000.0;
		return Math.sin(hours / 3 + phase) + 0.4 * Math.sin(hours * 2.7 + phase * 3) + 0.15 * Math.cos(hours * 17);
	}

	/** The dataset's values at SAMPLES evenly spaced times of a window; NaN marks gaps. */
	double[] samples(Row dataset, long start, long end) {
		double[] v = new double[SAMPLES];
		String id = ((DatasetTO) dataset.to).getDatasetId();
		for (int i = 0; i < SAMPLES; i++) {
			long t = start + (end - start) * i / (SAMPLES - 1);
			v[i] = covered(dataset, t) ? signal(id, t) : Double.NaN;
		}
		return v;
	}

	/** A postcard: the dataset's signal over the window, with its coverage underneath. */
	void postcard(File png, Row dataset, Date start, Date end) throws IOException {
		BufferedImage img = new BufferedImage(480, 260, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = canvas(img);
		DatasetTO d = (DatasetTO) dataset.to;
		g.drawString(d.getDatasetId() + "  " + d.getTitle(), 10, 16);
		strip(g, dataset, start.getTime(), end.getTime(), 10, 30, 460, 190);
		g.drawString(span(start.getTime(), end.getTime()), 10, 250);
		g.dispose();
		ImageIO.write(img, "png", png);
	}

	/** One plot (PNG, or GIF when the file name says so) of a panel over an interval. */
	void plot(File png, Row panel, long start, long end) throws IOException {
		BufferedImage img = new BufferedImage(600, 140, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = canvas(img);
		g.drawString(span(start, end), 10, 16);
		g.drawString(((DatasetTO) panel.to).getDatasetId().substring(3), 10, 40);
		strip(g, panel, start, end, 10, 45, 580, 85);
		g.dispose();
		ImageIO.write(img, png.getName().endsWith(".gif") ? "gif" : "png", png);
	}

	/** The PostScript of a plot: one page, the strip of each panel over the interval, one under the other. */
	void postscript(File ps, List<Row> panels, long start, long end) throws IOException {
		PrintWriter w = new PrintWriter(ps, "US-ASCII");
		w.println("%!PS-Adobe-3.0");
		w.println("/Helvetica findfont 10 scalefont setfont");
		w.println("40 800 moveto (" + span(start, end) + ") show");
		int band = Math.min(100, 720 / Math.max(1, panels.size()));
		for (int p = 0; p < panels.size(); p++) {
			int top = 760 - p * band;
			w.println("40 " + top + " moveto (" + ((DatasetTO) panels.get(p).to).getDatasetId() + ") show");
			double[] v = samples(panels.get(p), start, end);
			boolean pen = false;
			for (int k = 0; k < v.length; k++) {
				if (Double.isNaN(v[k])) {
					pen = false;
					continue;
				}
				w.printf(java.util.Locale.ROOT, "%.1f %.1f %s%n", 40 + 500.0 * k / (v.length - 1), top - band * 0.6 + v[k] * band * 0.3,
						pen ? "lineto" : "newpath moveto");
				if (k == v.length - 1 || Double.isNaN(v[k + 1])) {
					w.println("stroke");
				}
				pen = true;
			}
		}
		w.println("showpage");
		w.close();
	}

	/** A data file of the dataset over the window: CEF text, or the same records under a CDF stand-in header. */
	void dataFile(OutputStream out, Row dataset, Date start, Date end, boolean cefFormat) throws IOException {
		DatasetTO d = (DatasetTO) dataset.to;
		double[] v = samples(dataset, start.getTime(), end.getTime());
		SimpleDateFormat iso = format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
		StringBuilder b = new StringBuilder();
		b.append(cefFormat ? "FILE_FORMAT_VERSION = \"CEF-2.0\"\n" : "CDF stand-in: records of time,value\n");
		b.append("START_META = DATASET_ID\n   ENTRY = \"").append(d.getDatasetId()).append("\"\nEND_META = DATASET_ID\n");
		b.append("START_META = FILE_TIME_SPAN\n   ENTRY = ").append(iso.format(start)).append("/").append(iso.format(end)).append("\nEND_META = FILE_TIME_SPAN\n");
		b.append("DATA_UNTIL = EOF\n");
		for (int k = 0; k < v.length; k++) {
			if (!Double.isNaN(v[k])) {
				b.append(iso.format(new Date(start.getTime() + (end.getTime() - start.getTime()) * k / (v.length - 1))))
						.append(", ").append(String.format(java.util.Locale.ROOT, "%.4f", v[k])).append("\n");
			}
		}
		out.write(b.toString().getBytes("UTF-8"));
	}

	/** Splits a window into consecutive intervals of the given length (0 = the whole window). */
	static List<long[]> intervals(long start, long end, long step, int max) {
		List<long[]> l = new ArrayList<long[]>();
		for (long t = start; t < end && l.size() < max; t += step > 0 ? step : end - start) {
			l.add(new long[] { t, step > 0 ? Math.min(end, t + step) : end });
		}
		return l;
	}

	private static String span(long start, long end) {
		SimpleDateFormat f = format("yyyy-MM-dd HH:mm");
		return f.format(new Date(start)) + "  -  " + f.format(new Date(end)) + " UT";
	}

	private static Graphics2D canvas(BufferedImage img) {
		Graphics2D g = img.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.setColor(Color.BLACK);
		return g;
	}

	private void strip(Graphics2D g, Row dataset, long start, long end, int x, int y, int w, int h) {
		g.setColor(Color.LIGHT_GRAY);
		g.drawRect(x, y, w, h);
		double[] v = samples(dataset, start, end);
		g.setColor(new Color(30, 60, 170));
		g.setStroke(new BasicStroke(1.2f));
		for (int k = 1; k < v.length; k++) {
			if (!Double.isNaN(v[k - 1]) && !Double.isNaN(v[k])) {
				g.drawLine(x + w * (k - 1) / (v.length - 1), (int) (y + h / 2 - v[k - 1] * h / 3.4),
						x + w * k / (v.length - 1), (int) (y + h / 2 - v[k] * h / 3.4));
			}
			if (Double.isNaN(v[k])) {
				g.setColor(new Color(230, 200, 200));
				g.fillRect(x + w * k / (v.length - 1), y + h - 4, Math.max(1, w / v.length), 4);
				g.setColor(new Color(30, 60, 170));
			}
		}
		g.setColor(Color.BLACK);
	}
}
