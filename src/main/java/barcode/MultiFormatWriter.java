/*
 * Picks the encoder for the requested barcode format and hands the whole request to it, so callers
 * have one entry point for every format listed in the switch. A new writer is built on each call,
 * so no state is kept between encodes and the returned matrix comes straight from that writer.
 */
package barcode;

import matrix.BitMatrix;

import oned.EAN8Writer;
import oned.UPCEWriter;
import oned.EAN13Writer;
import oned.UPCAWriter;
import qrcode.QRCodeWriter;
import oned.Code39Writer;
import oned.Code93Writer;
import oned.Code128Writer;
import oned.ITFWriter;
import pdf417.PDF417Writer;
import oned.CodaBarWriter;
import datamatrix.DataMatrixWriter;
import aztec.AztecWriter;

import java.util.Map;

public final class MultiFormatWriter implements Writer {

  @Override
  public BitMatrix encode(String contents,
                          BarcodeFormat format,
                          int width, int height,
                          Map<EncodeHintType,?> hints) throws WriterException {

    Writer writer;
    // Any format without a case here reaches the default branch and fails with
    // IllegalArgumentException before any encoding starts.
    switch (format) {
      case EAN_8:
        writer = new EAN8Writer();
        break;
      case UPC_E:
        writer = new UPCEWriter();
        break;
      case EAN_13:
        writer = new EAN13Writer();
        break;
      case UPC_A:
        writer = new UPCAWriter();
        break;
      case QR_CODE:
        writer = new QRCodeWriter();
        break;
      case CODE_39:
        writer = new Code39Writer();
        break;
      case CODE_93:
        writer = new Code93Writer();
        break;
      case CODE_128:
        writer = new Code128Writer();
        break;
      case ITF:
        writer = new ITFWriter();
        break;
      case PDF_417:
        writer = new PDF417Writer();
        break;
      case CODABAR:
        writer = new CodaBarWriter();
        break;
      case DATA_MATRIX:
        writer = new DataMatrixWriter();
        break;
      case AZTEC:
        writer = new AztecWriter();
        break;
      default:
        throw new IllegalArgumentException("No encoder available for format " + format);
    }
    // The chosen writer gets the same contents, format, size and hints, and any WriterException it
    // throws goes straight to the caller.
    return writer.encode(contents, format, width, height, hints);
  }

}
