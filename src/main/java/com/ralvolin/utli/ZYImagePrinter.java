/*
 * Prints one buffered image as a single page: it draws the image at the top-left of the imageable
 * area. If the image is larger than that area, it is scaled down with its aspect ratio kept. It
 * reports no page for a later page index, a null image, or a zero-size page or image.
 */
package com.ralvolin.utli;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

public class ZYImagePrinter implements Printable
{
	BufferedImage pic = null;

	public ZYImagePrinter(BufferedImage image)
	{
		this.pic = image;
	}

	public int print(java.awt.Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException
	{

		// only one page is printed at once
		if (pic == null)
		{
			return Printable.NO_SUCH_PAGE;
		}

		if (pageIndex > 0)
		{
			// finish all pages
			return Printable.NO_SUCH_PAGE;
		}

		int W = (int) pageFormat.getImageableWidth();
		int H = (int) pageFormat.getImageableHeight();
		if (W <= 0 || H <= 0)
			return Printable.NO_SUCH_PAGE;

		int w = pic.getWidth();
		int h = pic.getHeight();
		if (w <= 0 || h <= 0)
			return Printable.NO_SUCH_PAGE;

		graphics.translate((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY());

		/**
		 * Resize the image to fit the page if necessary
		 */
		Image im = pic;
		if (w > W || h > H)
		{
			// The side that overflows more sets the scale. Example: a 2000x1000 image on a 500x700
			// area gives ratios of 4 and about 1.43, so W stays 500 and H becomes 500*1000/2000 =
			// 250.
			if (w * 1.0 / W > h * 1.0 / H)
				H = W * h / w;
			else
				W = w * H / h;

			im = pic.getScaledInstance(W, H, Image.SCALE_SMOOTH);
			w = W;
			h = H;
		}

		graphics.drawImage(im, 0, 0, w, h, null);

		return PAGE_EXISTS;
	}

}
