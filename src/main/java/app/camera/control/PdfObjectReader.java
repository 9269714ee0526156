/*
 * A reader whose input, data and nestingDepth change meaning with the kind fixed at construction.
 * Built from bytes (kind 2), it tokenizes Type 1 font text, covering comments, literal strings,
 * names, brackets, dictionaries, numbers, keywords and RD binary blocks, and keeps one token of
 * lookahead in data that nextToken hands out and replaces. Over an InputStream, readObject,
 * readObjects and readTagged decode BER/DER ASN.1 identifiers and lengths into items or lazy
 * parsers, and each nested level gets a kind-4 child reader. Other instances compare a
 * PackageInfo's versionCode and signing keys with stored expectations, or render a text-font-count
 * triple.
 */
package app.camera.control;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;
import android.util.Log;

import app.report.ReportContext;
import app.security.KeyInfo;
import app.security.TextSource;
import app.session.SessionState;
import asn1.ApplicationItem;
import asn1.ApplicationWrapper;
import asn1.Asn1Item;
import asn1.Asn1ParseException;
import asn1.Asn1Streams;
import asn1.BerApplicationParser;
import asn1.BerTaggedParser;
import asn1.BitStringParser;
import asn1.ConstructedParser;
import asn1.DefiniteLengthStream;
import asn1.DlSequenceItem;
import asn1.DlTaggedItem;
import asn1.DlTaggedParser;
import asn1.IndefiniteLengthStream;
import asn1.ItemVector;
import asn1.LoadableItem;
import asn1.OctetBytes;
import asn1.OctetStringParser;
import asn1.PrimitiveBitStringParser;
import asn1.SequenceItem;
import asn1.TaggedItem;
import common.util.CommonUtils;
import common.util.EventReporter;
import font.type1.CorruptFontException;
import font.type1.Token;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class PdfObjectReader implements TextSource {
	/**
	 * Meaning varies with kind: parenthesis depth while tokenizing, length limit for ASN.1
	 * streams, minimum version for the package check, or character count for the kind-3 triple.
	 */
	public int nestingDepth;
	public final Object input;
	/**
	 * For kind 2 this is the one-token lookahead, and for ASN.1 readers it holds the byte tables
	 * passed down to primitive creation; otherwise it holds the expected value or extra text.
	 */
	public Object data;
	public final int kind;

	public PdfObjectReader (int nestingDepth, String alias, KeyInfo expectedSignature) {
		kind = 5;
		this.nestingDepth = nestingDepth;
		input = alias;
		data = expectedSignature;
	}

	@Override
	public String getText () {
		return (String) input;
	}

	/**
	 * True when the package's versionCode is below the threshold in nestingDepth, for example
	 * versionCode 12 against 15.
	 */
	public boolean isVersionBelow () {
		return ((PackageInfo) input).versionCode < nestingDepth;
	}

	/**
	 * Expects input to be a PackageInfo and data the expected key string. Returns true at the
	 * first signature whose derived public key is non-null and differs, after reporting a
	 * PublicKeyUnmatch event. Signatures whose key is null are skipped, and a missing or empty
	 * array gives false.
	 */
	public boolean checkSignatures (ReportContext context) {
		Signature [] signatures = ((PackageInfo) input).signatures;
		if (signatures == null || signatures.length == 0) {
			return false;
		}
		for (Signature signature : signatures) {
			String publicKey = CommonUtils.publicKeyOf (context, signature.toByteArray ());
			if (publicKey != null && !TextUtils.equals (publicKey, (String) data)) {
				EventReporter.report (context, "biz", "PublicKeyUnmatch", String.format ("Got %s, expected %s", publicKey, (String) data));
				return true;
			}
		}
		return false;
	}

	/**
	 * toString renders this as text-fontName-charCount, for example "abc-Helv-3".
	 */
	public PdfObjectReader (String text, String fontName, int charCount) {
		kind = 3;
		input = text;
		data = fontName;
		nestingDepth = charCount;
	}

	public PdfObjectReader (SessionState reader) {
		kind = 0;
		input = new Object ();
		data = reader;
		nestingDepth = 0;
	}

	/**
	 * Primes the lookahead by parsing the first token with no predecessor, so a stream that is
	 * malformed or starts with RD fails here with IOException.
	 */
	public PdfObjectReader (byte [] inputData) throws IOException {
		kind = 2;
		nestingDepth = 0;
		input = ByteBuffer.wrap (inputData);
		data = parseToken (null);
	}

	public char readChar () throws IOException {
		try {
			ByteBuffer buffer = (ByteBuffer) input;
			return (char) (buffer.get ());
		}
		catch (BufferUnderflowException exception) {
			throw new IOException ("Premature end of buffer reached");
		}
	}

	/**
	 * Decodes one object whose first identifier byte, tag, the caller has already read, then reads
	 * the tag number and length from input. Indefinite lengths produce lazy parsers over an
	 * IndefiniteLengthStream, while definite lengths read from a DefiniteLengthStream bounded to
	 * that many bytes. Child readers are kind 4 and inherit the byte tables in data.
	 */
	public Asn1Item readObject (int tag) throws IOException {
		InputStream stream = (InputStream) input;
		if (stream instanceof IndefiniteLengthStream) {
			IndefiniteLengthStream indefiniteStream = (IndefiniteLengthStream) stream;
			indefiniteStream.eofOnTerminator = false;
			indefiniteStream.checkForEof ();
		}
		int tagClass = Asn1Streams.readTagNumber (stream, tag);
		// Universal tag numbers 3, 4, 8, 16 and 17, the ones with streaming parsers below, are
		// flagged to readLength.
		boolean isParsable = (tagClass == 3) || (tagClass == 4) || (tagClass == 16) || (tagClass == 17) || (tagClass == 8);
		int length = Asn1Streams.readLength (stream, nestingDepth, isParsable);
		// A negative length marks indefinite-length encoding, which is allowed only for
		// constructed objects (bit 0x20).
		if (length < 0) {
			if ((tag & 0x20) == 0) {
				throw new IOException ("indefinite-length primitive encoding encountered");
			}
			IndefiniteLengthStream indefiniteStream = new IndefiniteLengthStream (stream, nestingDepth);
			PdfObjectReader reader = new PdfObjectReader (indefiniteStream, nestingDepth, (byte [] []) data, 4);
			// The top two identifier bits give the class. 0x40 is application, and any other
			// non-zero value goes to BerTaggedParser; for example, tag 0xA0 gives 0x80.
			int tagClassBits = tag & 0xC0;
			if (tagClassBits != 0) {
				if (64 == tagClassBits) {
					return new BerApplicationParser (tagClass, reader);
				}
				return new BerTaggedParser (tagClassBits, tagClass, reader);
			}
			switch (tagClass) {
				case 3:
					return new BitStringParser (reader);
				case 4:
					return new OctetStringParser (0, reader);
				case 16:
					return new ConstructedParser (0, reader);
				case 17:
					return new ConstructedParser (1, reader);
				case 8:
					return new ConstructedParser (2, reader);
				default:
					throw new Asn1ParseException ("unknown BER object encountered: 0x" + Integer.toHexString (tagClass));
			}
		}
		else {
			DefiniteLengthStream defStream = new DefiniteLengthStream (stream, length, nestingDepth);
			// Top three bits zero means universal class in primitive form: 0x04 reaches case 4,
			// while 0x30 reaches the else branch.
			if ((tag & 0xE0) == 0) {
				switch (tagClass) {
					case 3:
						return new PrimitiveBitStringParser (defStream);
					case 4:
						return new OctetStringParser (1, defStream);
					case 8:
						throw new Asn1ParseException ("externals must use constructed encoding (see X.690 8.18)");
					case 16:
						throw new Asn1ParseException ("sets must use constructed encoding (see X.690 8.11.1/8.12.1)");
					case 17:
						throw new Asn1ParseException ("sequences must use constructed encoding (see X.690 8.9.1/8.10.1)");
					default:
						try {
							return Asn1Streams.createPrimitive (tagClass, defStream, (byte [] []) data);
						}
						catch (IllegalArgumentException exception) {
							throw new Asn1ParseException (0, "corrupted stream detected", exception);
						}
				}
			}
			else {
				byte [] [] tables = (byte [] []) data;
				PdfObjectReader reader = new PdfObjectReader (defStream, defStream.limit, tables, 4);
				int tagClassBits = tag & 0xC0;
				if (tagClassBits != 0) {
					boolean isDefiniteConstructed = (tag & 0x20) != 0;
					if (64 == tagClassBits) {
						// Constructed application objects read all nested objects at once, while
						// primitive ones keep their raw content bytes as OctetBytes.
						if (isDefiniteConstructed) {
							return TaggedItem.createConstructed (tagClassBits, tagClass, reader.readObjects ());
						}
						byte [] bytes = defStream.toByteArray ();
						TaggedItem taggedObj = new DlTaggedItem (4, tagClassBits, tagClass, new OctetBytes (bytes), 2);
						if (tagClassBits == 64) {
							taggedObj = new ApplicationItem (taggedObj);
						}
						return taggedObj;
					}
					// Context-specific and private tags stay lazy behind a DlTaggedParser.
					return new DlTaggedParser (tagClassBits, tagClass, isDefiniteConstructed, reader);
				}
				switch (tagClass) {
					case 3:
						return new BitStringParser (reader);
					case 4:
						return new OctetStringParser (0, reader);
					case 8:
						return new ConstructedParser (2, reader);
					case 16:
						return new ConstructedParser (3, reader);
					case 17:
						return new ConstructedParser (4, reader);
					default:
						throw new Asn1ParseException ("unknown DL object encountered: 0x" + Integer.toHexString (tagClass));
				}
			}
		}
	}

	/**
	 * Consumes every remaining object in input. Exactly one object becomes the direct content of a
	 * DlTaggedItem; zero or several are wrapped in a sequence, and none gives SequenceItem.EMPTY.
	 * expectedTag 64 marks the application class and adds an ApplicationWrapper.
	 */
	public TaggedItem readTagged (int expectedTag, int operator) throws IOException {
		ItemVector tagVector = readObjects ();
		boolean isExplicit = tagVector.count == 1;
		TaggedItem taggedObject;
		if (isExplicit) {
			Asn1Item content = tagVector.get (0);
			taggedObject = new DlTaggedItem (3, expectedTag, operator, content, 0);
		}
		else {
			DlSequenceItem inner;
			if (tagVector.count < 1) {
				inner = SequenceItem.EMPTY;
			}
			else {
				inner = new DlSequenceItem (tagVector);
			}
			taggedObject = new DlTaggedItem (4, expectedTag, operator, inner, 0);
		}
		if (expectedTag == 64) {
			taggedObject = new ApplicationWrapper (taggedObject, 0);
		}
		return taggedObject;
	}

	/**
	 * Returns the lookahead and parses the next token, passing the returned token as predecessor
	 * so that an RD or -| keyword can use a preceding integer as its length. Returns null once the
	 * buffer is exhausted.
	 */
	public Token nextToken () throws IOException {
		Token currentToken = (Token) data;
		data = parseToken (currentToken);
		return currentToken;
	}

	public boolean hasTokenType (int close) {
		Token token = (Token) data;
		return token != null && token.kind == close;
	}

	/**
	 * Collects characters up to whitespace or a delimiter ( ) < > [ ] { } / %. The delimiter is
	 * pushed back with mark and reset so the next token starts on it. Returns null when no
	 * character was collected.
	 */
	public String readKeyword () throws IOException {
		StringBuilder builder = new StringBuilder ();
		while (true) {
			ByteBuffer buffer = (ByteBuffer) input;
			if (!buffer.hasRemaining ()) {
				break;
			}
			((Buffer) buffer).mark ();
			char character = readChar ();
			if (Character.isWhitespace (character) || character == 40 || character == 41 || character == 60 || character == 62 || character == 91 || character == 93 || character == 123 || character == 125 || character == 47 || character == 37) {
				((Buffer) buffer).reset ();
				break;
			}
			builder.append (character);
		}
		return builder.length () == 0 ? null : builder.toString ();
	}

	/**
	 * Skips whitespace, NUL bytes and % comments, then returns one token, or null at end of
	 * buffer; an unterminated literal string also gives null. token is consulted only for RD and
	 * -| binary data.
	 */
	public Token parseToken (Token token) throws IOException {
		while (true) {
			boolean hadWhitespace = false;
			while (true) {
				ByteBuffer buffer = (ByteBuffer) input;
				if (buffer.hasRemaining ()) {
					char character = readChar ();
					// A % comment runs to the next CR or LF.
					if (character == 37) {
						while (buffer.hasRemaining ()) {
							char temp = readChar ();
							if (temp == 13 || temp == 10) {
								break;
							}
						}
						continue;
					}
					// Literal string: CR and LF each become a newline. Balanced inner parentheses
					// are kept by counting depth in nestingDepth, so "(a(b)c)" yields a(b)c.
					if (character == 40) {
						StringBuilder builder = new StringBuilder ();
						Token result;
						while (buffer.hasRemaining ()) {
							character = readChar ();
							if (character == 10 || character == 13) {
								builder.append ("\n");
								continue;
							}
							// Known escapes map to their characters, and both \n and \r give a
							// newline. A digit starts a three-digit octal code, so \101 gives 'A',
							// while non-octal digits such as \9 raise IOException. Other escapes
							// drop both characters.
							if (character == 92) {
								char next1 = readChar ();
								switch (next1) {
									case 41:
										builder.append (')');
										break;
									case 92:
										builder.append ('\\');
										break;
									case 98:
										builder.append ('\b');
										break;
									case 102:
										builder.append ('\f');
										break;
									case 110:
									case 114:
										builder.append ("\n");
										break;
									case 116:
										builder.append ('\t');
										break;
									case 40:
										builder.append ('(');
										break;
								}
								if (Character.isDigit (next1)) {
									char [] tokenStringChars = new char [] {next1, readChar (), readChar ()};
									String octal = String.valueOf (tokenStringChars);
									try {
										int codePoint = Integer.parseInt (octal, 8);
										builder.append ((char) codePoint);
									}
									catch (NumberFormatException exception) {
										throw new IOException (exception);
									}
								}
								continue;
							}
							if (character == 40) {
								nestingDepth++;
								builder.append ('(');
								continue;
							}
							if (character == 41) {
								// Only a closing parenthesis at depth zero ends the string,
								// producing a kind-2 token.
								if (nestingDepth == 0) {
									result = new Token (2, builder.toString ());
									return result;
								}
								builder.append (')');
								nestingDepth--;
								continue;
							}
							builder.append (character);
						}
						result = null;
						return result;
					}
					if (character == 41) {
						throw new IOException ("unexpected closing parenthesis");
					}
					if (character == 91) {
						return new Token (character, 7);
					}
					if (character == 123) {
						return new Token (character, 9);
					}
					if (character == 93) {
						return new Token (character, 8);
					}
					if (character == 125) {
						return new Token (character, 10);
					}
					if (character == 47) {
						String name = readKeyword ();
						if (name == null) {
							throw new CorruptFontException ("Could not read token at position " + buffer.position ());
						}
						return new Token (4, name);
					}
					// Doubled << or >> become kinds 11 and 12. A single angle bracket steps back
					// over the peeked character and becomes a kind-3 token.
					if (character == 60) {
						char next = readChar ();
						if (next == character) {
							return new Token (11, "<<");
						}
						((Buffer) buffer).position (buffer.position () - 1);
						return new Token (character, 3);
					}
					if (character == 62) {
						char next = readChar ();
						if (next == character) {
							return new Token (12, ">>");
						}
						((Buffer) buffer).position (buffer.position () - 1);
						return new Token (character, 3);
					}
					if (Character.isWhitespace (character)) {
						hadWhitespace = true;
						continue;
					}
					if (character == 0) {
						Log.w ("PdfBox-Android", "NULL byte in font, skipped");
						hadWhitespace = true;
						continue;
					}
					((Buffer) buffer).position (buffer.position () - 1);
					((Buffer) buffer).mark ();
					StringBuilder tokenBuilder = new StringBuilder ();
					char temp = readChar ();
					if (temp == 43 || temp == 45) {
						tokenBuilder.append (temp);
						temp = readChar ();
					}
					boolean hasLeading = false;
					while (Character.isDigit (temp)) {
						tokenBuilder.append (temp);
						temp = readChar ();
						hasLeading = true;
					}
					Token parsedToken;
					// Tries to read a real, an integer or a radix number; null means it is a keyword.
					parseNumber: {
						StringBuilder radixBuilder;
						// After digits, '.' starts a real, and '#' makes the digits so far the
						// radix of a digit-only number; for example, 8#17 gives integer 15.
						if (temp == '.') {
							tokenBuilder.append (temp);
							temp = readChar ();
							radixBuilder = null;
						}
						else if (temp == '#') {
							radixBuilder = tokenBuilder;
							tokenBuilder = new StringBuilder ();
							temp = readChar ();
						}
						else {
							// Without any leading digit, as with a bare sign or a letter, the
							// token is a keyword. Plain digits such as 42 end as an integer of
							// kind 6.
							if (tokenBuilder.length () == 0 || !hasLeading) {
								((Buffer) buffer).reset ();
								parsedToken = null;
								break parseNumber;
							}
							if (temp != 'e' && temp != 'E') {
								((Buffer) buffer).position (buffer.position () - 1);
								parsedToken = new Token (6, tokenBuilder.toString ());
								break parseNumber;
							}
							radixBuilder = null;
						}
						// A real needs a digit or exponent after its '.', so "3." falls back to a
						// keyword.
						if (Character.isDigit (temp)) {
							tokenBuilder.append (temp);
							temp = readChar ();
						}
						else if (temp != 'e' && temp != 'E') {
							((Buffer) buffer).reset ();
							parsedToken = null;
							break parseNumber;
						}
						while (Character.isDigit (temp)) {
							tokenBuilder.append (temp);
							temp = readChar ();
						}
						// The exponent accepts only a '-' sign and needs at least one digit; "1e5"
						// becomes a kind-5 token.
						if (temp == 'E' || temp == 'e') {
							tokenBuilder.append (temp);
							temp = readChar ();
							if (temp == 45) {
								tokenBuilder.append (temp);
								temp = readChar ();
							}
							if (!Character.isDigit (temp)) {
								((Buffer) buffer).reset ();
								parsedToken = null;
								break parseNumber;
							}
							tokenBuilder.append (temp);
							temp = readChar ();
							while (Character.isDigit (temp)) {
								tokenBuilder.append (temp);
								temp = readChar ();
							}
						}
						((Buffer) buffer).position (buffer.position () - 1);
						if (radixBuilder != null) {
							int value;
							try {
								// Digits invalid for the base, such as 2#19, raise IOException.
								value = Integer.parseInt (tokenBuilder.toString (), Integer.parseInt (radixBuilder.toString ()));
							}
							catch (NumberFormatException exception) {
								throw new IOException ("Invalid number '" + tokenBuilder.toString () + "'", exception);
							}
							parsedToken = new Token (6, Integer.toString (value));
						}
						else {
							parsedToken = new Token (5, tokenBuilder.toString ());
						}
					}
					if (parsedToken != null) {
						return parsedToken;
					}
					String streamString = readKeyword ();
					if (streamString == null) {
						throw new CorruptFontException ("Could not read token at position " + buffer.position ());
					}
					// RD or -| introduces binary data whose length is the preceding integer token.
					// One separator byte is skipped, then exactly that many bytes are copied; for
					// example, 4 RD followed by a space takes the next four bytes.
					if (streamString.equals ("RD") || streamString.equals ("-|")) {
						if (token == null || token.kind != 6) {
							throw new IOException ("expected INTEGER before -| or RD");
						}
						int size = token.intValue ();
						try {
							buffer.get ();
							if (size < 0) {
								throw new IOException ("Invalid length " + size + " before -| or RD");
							}
							if (size > buffer.remaining ()) {
								throw new IOException ("Premature end of buffer reached");
							}
							byte [] bytes = new byte [size];
							buffer.get (bytes);
							parsedToken = new Token (bytes);
						}
						catch (BufferUnderflowException exception) {
							throw new IOException ("Premature end of buffer reached");
						}
					}
					else {
						parsedToken = new Token (3, streamString);
					}
					return parsedToken;
				}
				else if (hadWhitespace) {
					break;
				}
				else {
					return null;
				}
			}
		}
	}

	/**
	 * Reads identifier bytes until input ends, decoding one object per byte. Loadable items are
	 * stored loaded and others in primitive form, and an empty stream gives an empty vector.
	 */
	public ItemVector readObjects () throws IOException {
		InputStream inputStream = (InputStream) input;
		int nextTag = inputStream.read ();
		if (nextTag < 0) {
			return new ItemVector (0);
		}
		ItemVector vector = new ItemVector ();
		do {
			Asn1Item object = readObject (nextTag);
			vector.add (object instanceof LoadableItem ? ((LoadableItem) object).getLoaded () : object.toPrimitive ());
			nextTag = inputStream.read ();
		}
		while (nextTag >= 0);
		return vector;
	}

	@Override
	public String toString () {
		switch (kind) {
			case 3: {
				String text = (String) input;
				String fontName = (String) data;
				return text + "-" + fontName + "-" + nestingDepth;
			}
			default: return super.toString ();
		}
	}

	public PdfObjectReader (Object input, int nestingDepth, Serializable data, int kind) {
		this.kind = kind;
		this.input = input;
		this.nestingDepth = nestingDepth;
		this.data = data;
	}
}
