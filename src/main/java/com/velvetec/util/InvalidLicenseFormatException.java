/*
 * Fetches the text at a configured URL through a BackgroundTask and hands the result, or an error
 * code, to an Android Handler as a Message. A caller sets the URL text with setUrlText and, if
 * wanted, an attempt count with setRetryCount, then calls start with a Handler and a timeout.
 * start parses the URL and calls onComplete, which runs a new UrlConnector. Its download reads the
 * whole body and records a failure kind in the owner's error field. handleResult then either
 * relaunches onComplete while retryCount stays positive, or calls postMessage. Strings for the
 * reflected callbacks come from the decoders decryptWords and decryptBytes, which read static
 * tables.
 */
package com.velvetec.util;

import android.media.AudioTrack;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.velvetec.client.ReflectionCache;
import com.velvetec.internal.BackgroundTask;
import com.velvetec.internal.CipherState;
import com.velvetec.internal.DecodeCounter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

/**
 * Subclasses supply getWhat, whose value becomes Message.what for every message posted to the
 * handler; the rest of the fetch, retry and delivery flow is fixed by the final methods here.
 */
public abstract class InvalidLicenseFormatException
{
	/**
	 * The failure kind of the current attempt: download sets SERVER_COMMUNICATION or UNEXPECTED,
	 * and handleResult puts it back to NONE before a retry so that a later success is not reported
	 * as an error.
	 */
	protected com.velvetec.client.Error error;
	protected URL url;
	/**
	 * Milliseconds passed to both setConnectTimeout and setReadTimeout; it defaults to 60000 (one
	 * minute) and start overwrites it.
	 */
	protected int timeout;
	/**
	 * Remaining attempts. start decrements it once, and handleResult decrements it again before
	 * each retry.
	 */
	protected int retryCount;
	private String urlText;
	private Handler handler;
	/**
	 * Counters advanced by many methods as (other counter + constant) % 128; in several methods
	 * the parity of the sum picks a branch.
	 */
	private static int stateA = 1;
	private static int stateB = 0;
	private static int[] keyWords = {};
	private static int cycleA;
	private static int cycleB = 1;

	protected abstract int getWhat();

	/**
	 * Starts with no error, a one-minute timeout and zero retries, so without setRetryCount a
	 * fetch is tried once.
	 */
	public InvalidLicenseFormatException()
	{
		this.error = com.velvetec.client.Error.NONE;
		this.timeout = 60000;
		this.retryCount = 0;
	}

	// Decodes a string packed two chars per int, using the round keys held in keyWords.
	private static void decryptWords(int[] data, int length, Object[] result) {
		CipherState state = new CipherState();
		char[] block = new char[4];
		char[] output = new char[data.length * 2];
		int[] keys = keyWords;
		// Each table entry is XORed with a 64-bit constant and cast to int, so only the low 32
		// bits of the constant affect the result.
		if (keys != null) {
			int count = keys.length;
			int[] decoded = new int[count];
			// The ternary compares here and below are plain loop tests; this one is just index <
			// count.
			for (int index = 0; (index < count ? 74 : 10) != 10; index++) {
				int next = cycleB + 125;
				cycleA = next % 128;
				int parity = next % 2;
				decoded[index] = (int) (keys[index] ^ 0x85afe060d2197855L);
			}
			keys = decoded;
		}
		int count = keys.length;
		int[] roundKeys = new int[count];
		int[] source = keyWords;
		if ((source != null ? 57 : 31) != 31) {
			int sourceCount = source.length;
			int[] decoded = new int[sourceCount];
			for (int index = 0; (index < sourceCount ? 84 : 62) == 84; index++) {
				int next = cycleA + 117;
				cycleB = next % 128;
				int parity = next % 2;
				decoded[index] = (int) (source[index] ^ 0x85afe060d2197855L);
			}
			source = decoded;
		}
		// roundKeys is a fresh copy, so scheduleKeys works on that array and never on keyWords
		// itself.
		System.arraycopy(source, 0, roundKeys, 0, count);
		state.index = 0;
		// Each pass consumes two ints of data and yields four chars; data must have an even length
		// because data[index + 1] is read.
		while (true) {
			int index = state.index;
			if (index >= data.length) {
				break;
			}
			int word = data[index];
			char high = block[0] = (char) (word >> 16);
			char low = block[1] = (char) word;
			char nextHigh = block[2] = (char) (data[index + 1] >> 16);
			index++;
			char nextLow = block[3] = (char) data[index];
			// Splitting each int into two chars and joining them again gives back the same 32-bit
			// value for left and right.
			state.left = (high << 16) + low;
			state.right = (nextHigh << 16) + nextLow;
			CipherState.scheduleKeys(roundKeys);
			int round = 0;
			// Sixteen Feistel rounds: left is XORed with roundKeys[round], passed through mix,
			// XORed with right, and the halves swap; round 0 uses roundKeys[0] and round 15 uses
			// roundKeys[15].
			while ((round < 16 ? 0 : 90) != 90) {
				int next = cycleA + 77;
				cycleB = next % 128;
				int parity = next % 2;
				int mixed = CipherState.mix(state.left ^= roundKeys[round]) ^ state.right;
				int previous = state.left;
				state.left = mixed;
				state.right = previous;
				round++;
				int after = cycleB + 71;
				cycleA = after % 128;
				int afterParity = after % 2;
			}
			int left = state.left;
			int right = state.right;
			// After the rounds the last swap is undone and the halves are XORed with roundKeys[16]
			// and roundKeys[17], so roundKeys needs at least 18 entries.
			int newRight = left ^ roundKeys[16];
			state.right = newRight;
			int newLeft = right ^ roundKeys[17];
			state.left = newLeft;
			block[0] = (char) (newLeft >>> 16);
			block[1] = (char) newLeft;
			block[2] = (char) (newRight >>> 16);
			block[3] = (char) newRight;
			CipherState.scheduleKeys(roundKeys);
			int position = state.index;
			output[position * 2] = block[0];
			output[position * 2 + 1] = block[1];
			output[position * 2 + 2] = block[2];
			output[position * 2 + 3] = block[3];
			// state.index steps by two ints while the output offset is twice the index; for
			// example, the block at index 2 fills output[4] through output[7].
			state.index = position + 2;
		}
		// output holds data.length * 2 chars and only the first length are kept, so length must
		// not exceed that size.
		result[0] = new String(output, 0, length);
	}

	/**
	 * After storing the timeout and handler, it decrements retryCount and calls onComplete even
	 * when urlText is null or malformed, because both of those branches break out of the labeled
	 * block to the decrement. Example: setRetryCount(2) then start leaves 1, allowing two
	 * attempts; the default 0 becomes -1, allowing one.
	 */
	public final void start(Handler handler, int timeout)
	{
		try {
			int next = stateB + 47;
			stateA = next % 128;
			int flag = next % 2;
			this.timeout = timeout;
			this.handler = handler;
			logged: {
				try {
					// With no URL text, url is not assigned and keeps its earlier value (null on a
					// first start), so download will take its no-URL path.
					if ((urlText == null ? 0 : 1) != 1) {
						Object[] decoded = new Object[1];
						decryptWords(new int[]{}, 28 - KeyEvent.keyCodeFromString(""), decoded);
						String message = ((String) decoded[0]).intern();
						Object[] args = {getKeyText()};
						// Method.invoke wraps an exception thrown by the callback in
						// InvocationTargetException; getCause unwraps it so the callback's own
						// exception is rethrown, and the outer catch passes it on unchanged
						// through sneakyThrow.
						try {
							Object[] callArgs = new Object[2];
							callArgs[1] = args;
							callArgs[0] = message;
							// Logging method is resolved by reflection once and cached by id
							Map cache = ReflectionCache.methodCache;
							Object method = cache.get(-1223665984);
							if (method == null) {
								float minVolume = AudioTrack.getMinVolume();
								// The class id is 42 minus the sign (-1, 0 or 1) of the minimum
								// volume.
								int classId = 42 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
								char classKey = (char) (View.MeasureSpec.getSize(0) + 2610);
								float maxVolume = AudioTrack.getMaxVolume();
								method = ((Class) ReflectionCache.loadClass(classId, classKey, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 6291))
										.getMethod("ResultCallback", String.class, Object[].class);
								cache.put(-1223665984, method);
							}
							((Method) method).invoke(null, callArgs);
							break logged;
						} catch (Throwable failure) {
							Throwable cause = failure.getCause();
							if (cause != null) {
								throw cause;
							}
							throw failure;
						}
					}
					url = new URL(urlText);
				} catch (MalformedURLException e) {
					Object[] decoded = new Object[1];
					decryptWords(new int[]{}, TextUtils.getOffsetBefore("", 0) + 53, decoded);
					String message = ((String) decoded[0]).intern();
					Object[] args = {getKeyText(), e.getMessage()};
					try {
						Object[] callArgs = new Object[3];
						callArgs[2] = args;
						callArgs[1] = message;
						callArgs[0] = e;
						Map cache = ReflectionCache.methodCache;
						Object method = cache.get(-79310196);
						if (method == null) {
							long uptimeMillis = SystemClock.uptimeMillis();
							method = ((Class) ReflectionCache.loadClass(43 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
									(char) (2610 - (ViewConfiguration.getTouchSlop() >> 8)),
									(ViewConfiguration.getPressedStateDuration() >> 16) + 6292))
									.getMethod("setY", Throwable.class, String.class, Object[].class);
							cache.put(-79310196, method);
						}
						((Method) method).invoke(null, callArgs);
						break logged;
					} catch (Throwable failure) {
						Throwable cause = failure.getCause();
						if (cause != null) {
							throw cause;
						}
						throw failure;
					}
				}
				int next2 = stateB + 125;
				stateA = next2 % 128;
				int flag2 = next2 % 2;
			}
			this.retryCount--;
			onComplete();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Delivers one attempt's outcome: response is the body text, and arg1 is the error code, which
	 * is NONE's code on success.
	 */
	public final void postMessage(String response, int arg1) {
		try {
			int branch = handler != null ? 46 : 39;
			int fallback = 0;
			// With no handler, a callback receives the key text and the method returns without
			// sending any Message.
			if (branch != 46) {
				Object[] decoded = new Object[1];
				decryptWords(new int[]{}, 58 - TextUtils.indexOf("", "", 0, 0), decoded);
				String message = ((String) decoded[0]).intern();
				Object[] args = {getKeyText()};
				try {
					Object[] callArgs = new Object[2];
					callArgs[1] = args;
					callArgs[0] = message;
					Map cache = ReflectionCache.methodCache;
					Object method = cache.get(1941923211);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass(TextUtils.indexOf("", '0', 0) + 43,
								(char) (View.getDefaultSize(0, 0) + 2610), 6291 - android.os.Process.getGidForName("")))
								.getMethod("setY", String.class, Object[].class);
						cache.put(1941923211, method);
					}
					((Method) method).invoke(null, callArgs);
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
				int next = stateA + 61;
				stateB = next % 128;
				if ((next % 2 != 0 ? 1 : 0) != 1) {
					return;
				}
				int crash = 9 / 0;
				return;
			}
			int next = stateB + 1;
			stateA = next % 128;
			int flag = next % 2;
			// Message.obtain may return a recycled instance, so every field the receiver reads is
			// set explicitly below.
			Message msg = Message.obtain();
			msg.what = getWhat();
			// obj is set only for a non-empty response; a null or empty body leaves obj null, and
			// the receiver must then rely on arg1.
			if (!TextUtils.isEmpty(response)) {
				int next3 = stateB + 105;
				stateA = next3 % 128;
				int flag3 = next3 % 2 != 0 ? 20 : fallback;
				msg.obj = response;
				if (flag3 == 0) {
					throw null;
				}
			}
			msg.arg1 = arg1;
			handler.sendMessage(msg);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Must be called before start, which decrements this value as the first attempt is made.
	 */
	public final void setRetryCount(int retryCount) {
		int current = stateA;
		int next = current + 29;
		stateB = next % 128;
		int flag = next % 2;
		this.retryCount = retryCount;
		int next2 = current + 95;
		stateB = next2 % 128;
		int flag2 = next2 % 2;
	}

	public void reset() {
		int next = stateB + 111;
		stateA = next % 128;
		if ((next % 2 == 0 ? 0 : 1) != 0) {
			return;
		}
		int crash = 73 / 0;
	}

	/**
	 * Returns one of two interned decoded strings, chosen by the parity of stateB + 57; it is the
	 * first element of the argument array given to each callback, and subclasses may override it.
	 */
	protected String getKeyText() {
		int next = stateB + 57;
		stateA = next % 128;
		int flag = next % 2 == 0 ? 68 : 14;
		int fallback = 0;
		Object text;
		if (flag != 68) {
			Object[] decoded = new Object[1];
			decryptWords(new int[]{}, (ViewConfiguration.getTapTimeout() >> 16) + 14, decoded);
			text = decoded[0];
		} else {
			Object[] decoded = new Object[1];
			decryptWords(new int[]{}, 120 - ViewConfiguration.getTapTimeout() * 63, decoded);
			text = decoded[0];
		}
		String keyText = ((String) text).intern();
		int next2 = stateB + 25;
		stateA = next2 % 128;
		if ((next2 % 2 != 0 ? 1 : fallback) != 1) {
			throw null;
		}
		return keyText;
	}

	/**
	 * start reads this text, so it must be set first; a later call affects only the next start.
	 */
	public final void setUrlText(String urlText) {
		int current = stateB;
		int next = current + 39;
		stateA = next % 128;
		int flag = next % 2;
		this.urlText = urlText;
		int next2 = current + 7;
		stateA = next2 % 128;
		if ((next2 % 2 == 0 ? 58 : 2) != 2) {
			throw null;
		}
	}

	/**
	 * Makes a new UrlConnector for each attempt, and handleResult calls this again to retry. The
	 * empty Void array reaches download as a zero-length postParams, so openConnection receives
	 * null.
	 */
	protected void onComplete() {
		new UrlConnector().execute(new Void[]{});
		int next = stateA + 49;
		stateB = next % 128;
		int flag2 = next % 2;
	}

	/**
	 * Does one fetch for its owner and reports the outcome back through the owner's error,
	 * retryCount and postMessage.
	 */
	protected class UrlConnector extends BackgroundTask {
		/**
		 * The enclosing instance, captured in the constructor so that download and handleResult
		 * can read and update its url, timeout, error and retryCount.
		 */
		private InvalidLicenseFormatException owner;
		private static int stateA = 1;
		private static int stateB = 0;
		private static int decodeStateA;
		private static int decodeStateB = 1;
		/**
		 * flagA and flagB choose which input decryptBytes reads: append's bytes, data's ints, or
		 * patch's chars.
		 */
		private static boolean flagA = true;
		private static boolean flagB = true;
		private static int secretKey = -1851249848;
		private static char[] staticKey = {};

		// Decodes a string from bytes, ints or chars by reversed lookup in the decoded staticKey table.
		private static void decryptBytes(int[] data, int key, String patch, String append, Object[] result) throws UnsupportedEncodingException {
			// append is turned into ISO-8859-1 bytes, one byte per char, for the first mode.
			Object tempData = append;
			int next = decodeStateA + 85;
			decodeStateB = next % 128;
			if ((next % 2 == 0 ? 1 : 0) != 0) {
				int crash = 84 / 0;
				if ((append != null ? 1 : 24) != 24) {
					tempData = append.getBytes("ISO-8859-1");
				}
			} else if ((append != null ? 79 : 19) != 19) {
				tempData = append.getBytes("ISO-8859-1");
			}
			byte[] input = (byte[]) tempData;
			// patch becomes a char array used only by the third mode, which needs it to be
			// non-null.
			char[] secret = (char[]) (patch != null ? patch.toCharArray() : patch);
			DecodeCounter verse = new DecodeCounter();
			char[] gospel = staticKey;
			if (gospel != null) {
				int next2 = decodeStateA + 89;
				decodeStateB = next2 % 128;
				int flag2 = next2 % 2;
				int count = gospel.length;
				char[] orthodoxy = new char[count];
				int offset = 0;
				while ((offset < count ? 36 : 46) == 36) {
					// The char, int and char casts keep only the low 16 bits of each XOR with the
					// constant.
					orthodoxy[offset] = (char) (int) (gospel[offset] ^ 0xddba221d91a82b46L);
					offset++;
					int next3 = decodeStateA + 79;
					decodeStateB = next3 % 128;
					int flag3 = next3 % 2;
				}
				gospel = orthodoxy;
			}
			// This value is subtracted from every looked-up table char, and the cast to char keeps
			// the low 16 bits of the difference.
			int apocrypha = (int) (0xddba221d91a82b46L ^ secretKey);
			// Input is read in reverse: with three bytes, positions 0, 1 and 2 read input[2],
			// input[1] and input[0].
			if (flagA) {
				char[] pericope = new char[verse.length = input.length];
				verse.position = 0;
				while (true) {
					int position = verse.position;
					int length = verse.length;
					if (position >= length) {
						break;
					}
					length--;
					// Java bytes are signed, so the table index is the byte value (-128 to 127)
					// plus key; in the other two modes key is subtracted instead.
					pericope[position] = (char) (gospel[input[length - position] + key] - apocrypha);
					position++;
					verse.position = position;
				}
				result[0] = new String(pericope);
				return;
			}
			if ((flagB ? 1 : 0) != 1) {
				char[] pericope = new char[verse.length = data.length];
				verse.position = 0;
				while (true) {
					int position = verse.position;
					int length = verse.length;
					if (position >= length) {
						break;
					}
					length--;
					pericope[position] = (char) (gospel[data[length - position] - key] - apocrypha);
					position++;
					verse.position = position;
				}
				result[0] = new String(pericope);
				return;
			}
			int next3 = decodeStateB + 97;
			decodeStateA = next3 % 128;
			int flag3 = next3 % 2;
			char[] epistle = new char[verse.length = secret.length];
			verse.position = 0;
			while (true) {
				int position = verse.position;
				int length = verse.length;
				if (position >= length) {
					break;
				}
				length--;
				epistle[position] = (char) (gospel[secret[length - position] - key] - apocrypha);
				position++;
				verse.position = position;
			}
			result[0] = new String(epistle);
		}

		/**
		 * Returns the whole body text, or null after recording the failure kind in owner.error and
		 * calling a callback.
		 */
		private String download(Object[] postParams) {
			try {
				int next = stateA + 125;
				int wrapped = next % 128;
				UrlConnector.stateB = wrapped;
				if ((next % 2 != 0 ? 1 : 0) == 1) {
					URL target = owner.url;
					throw null;
				}
				// A null url, or one whose text is empty, skips the request and goes to the
				// SERVER_COMMUNICATION path at the end.
				URL target = owner.url;
				if ((target != null ? 0 : 1) != 1) {
					wrapped += 51;
					stateA = wrapped % 128;
					int flag = wrapped % 2;
					if ((target.toString().isEmpty() ? 0 : 1) != 0) {
						StringBuilder clientInfo = new StringBuilder();
						int branch = postParams != null ? 50 : 8;
						String response;
						read: {
							try {
								URLConnection connection;
								// A null or empty postParams sends null as the request argument;
								// otherwise only the first element is passed.
								if (branch != 50 || postParams.length == 0) {
									connection = openConnection(null, owner.url);
								} else {
									connection = openConnection(postParams[0], owner.url);
								}
								// Connect and read share one timeout, and both are set before
								// getInputStream, which is where the connection is made.
								connection.setConnectTimeout(owner.timeout);
								connection.setReadTimeout(owner.timeout);
								InputStreamReader input = new InputStreamReader(connection.getInputStream());
								BufferedReader in = new BufferedReader(input);
								// readLine strips line terminators, so a body of "a\nb" is
								// returned as "ab".
								while (true) {
									String line = in.readLine();
									if (line == null) {
										break;
									}
									clientInfo.append(line);
								}
								// The reader is closed only on this success path.
								in.close();
								response = clientInfo.toString();
								break read;
							} catch (IOException e) {
								owner.error = com.velvetec.client.Error.SERVER_COMMUNICATION;
								Object[] decoded = new Object[1];
								decryptBytes(null, KeyEvent.keyCodeFromString("") + 127, null, "", decoded);
								String message = ((String) decoded[0]).intern();
								Object[] args = {owner.getKeyText(), e.getMessage()};
								try {
									Object[] callArgs = new Object[3];
									callArgs[2] = args;
									callArgs[1] = message;
									callArgs[0] = e;
									Map cache = ReflectionCache.methodCache;
									Object method = cache.get(-79310196);
									if (method == null) {
										method = ((Class) ReflectionCache.loadClass(42 - TextUtils.getOffsetBefore("", 0),
												(char) (2610 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
												6292 - (ViewConfiguration.getLongPressTimeout() >> 16)))
												.getMethod("setY", Throwable.class, String.class, Object[].class);
										cache.put(-79310196, method);
									}
									((Method) method).invoke(null, callArgs);
								} catch (Throwable failure) {
									Throwable cause = failure.getCause();
									if (cause != null) {
										throw cause;
									}
									throw failure;
								}
							} catch (Exception e) {
								owner.error = com.velvetec.client.Error.UNEXPECTED;
								Object[] decoded = new Object[1];
								decryptBytes(null, ExpandableListView.getPackedPositionType(0L) + 127, null, "", decoded);
								String message = ((String) decoded[0]).intern();
								Object[] args = {owner.getKeyText(), e.getMessage()};
								try {
									Object[] callArgs = new Object[3];
									callArgs[2] = args;
									callArgs[1] = message;
									callArgs[0] = e;
									Map cache = ReflectionCache.methodCache;
									Object method = cache.get(-79310196);
									if (method == null) {
										int classId = View.resolveSize(0, 0) + 42;
										char classKey = (char) (2609 - TextUtils.lastIndexOf("", '0', 0, 0));
										long elapsedRealtime = SystemClock.elapsedRealtime();
										method = ((Class) ReflectionCache.loadClass(classId, classKey,
												(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 6291))
												.getMethod("setY", Throwable.class, String.class, Object[].class);
										cache.put(-79310196, method);
									}
									((Method) method).invoke(null, callArgs);
								} catch (Throwable failure) {
									Throwable cause = failure.getCause();
									if (cause != null) {
										throw cause;
									}
									throw failure;
								}
							}
							int next2 = stateA + 39;
							UrlConnector.stateB = next2 % 128;
							int flag2 = next2 % 2;
							return null;
						}
						int next2 = stateA + 23;
						UrlConnector.stateB = next2 % 128;
						int flag2 = next2 % 2;
						return response;
					}
				}
				// Reached when there is no usable URL: it sets the error, passes only the key text
				// to the callback and returns null.
				owner.error = com.velvetec.client.Error.SERVER_COMMUNICATION;
				float minVolume = AudioTrack.getMinVolume();
				int key = 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
				Object[] decoded = new Object[1];
				decryptBytes(null, key, null, "", decoded);
				String message = ((String) decoded[0]).intern();
				Object[] args = {owner.getKeyText()};
				try {
					Object[] callArgs = new Object[2];
					callArgs[1] = args;
					callArgs[0] = message;
					Map cache = ReflectionCache.methodCache;
					Object method = cache.get(-1223665984);
					if (method == null) {
						method = ((Class) ReflectionCache.loadClass((android.os.Process.getThreadPriority(0) + 20 >> 6) + 42,
								(char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 2610),
								6292 - View.MeasureSpec.makeMeasureSpec(0, 0)))
								.getMethod("ResultCallback", String.class, Object[].class);
						cache.put(-1223665984, method);
					}
					((Method) method).invoke(null, callArgs);
					return null;
				} catch (Throwable failure) {
					Throwable cause = failure.getCause();
					if (cause != null) {
						throw cause;
					}
					throw failure;
				}
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}

		/**
		 * With an error and retries left, the error is cleared and a new attempt starts without
		 * posting anything. Otherwise a non-empty body is posted with NONE's code; if the body is
		 * null or empty, the current error code is posted instead, and that code is NONE's for an
		 * empty body fetched without error.
		 */
		private void handleResult(String result) {
			super.onPostExecute(result);
			this.owner.reset();
			int code = this.owner.error.getCode();
			com.velvetec.client.Error none = com.velvetec.client.Error.NONE;
			int noneCode = none.getCode();
			int fallback = 0;
			// Errors are compared by getCode, not by identity.
			if ((code != noneCode ? 1 : 0) != 0) {
				int next = stateB + 37;
				stateA = next % 128;
				int flag = next % 2;
				InvalidLicenseFormatException owner = this.owner;
				int retries = owner.retryCount;
				// Retry while attempts remain
				if (retries > 0) {
					owner.retryCount = retries - 1;
					owner.error = none;
					owner.onComplete();
					int next2 = stateB + 21;
					stateA = next2 % 128;
					if (next2 % 2 == 0) {
						int crash = 53 / 0;
					}
					return;
				}
			}
			if (result != null && (result.length() > 0 ? 1 : fallback) == 1) {
				int next = stateB + 105;
				stateA = next % 128;
				int flag2 = next % 2;
				this.owner.postMessage(result, none.getCode());
				return;
			}
			InvalidLicenseFormatException owner = this.owner;
			owner.postMessage(null, owner.error.getCode());
		}

		/**
		 * Binds the task to the instance that created it.
		 */
		protected UrlConnector() {
			owner = InvalidLicenseFormatException.this;
		}

		@Override
		public Object doInBackground(Object[] arg1) {
			int a = stateA + 109;
			stateB = a % 128;
			int flag = a % 2 != 0 ? 1 : 0;
			String result = download(arg1);
			if (flag == 1) {
				int crash = 59 / 0;
			}
			int next = stateA + 79;
			stateB = next % 128;
			if ((next % 2 != 0 ? 29 : 30) != 30) {
				int crash = 61 / 0;
			}
			return result;
		}

		@Override
		public void onPostExecute(Object arg1) {
			int next = stateA + 117;
			stateB = next % 128;
			int flag = next % 2;
			handleResult((String) arg1);
			int next2 = stateB + 19;
			stateA = next2 % 128;
			int flag2 = next2 % 2;
		}

		// The request argument is not used here.
		protected URLConnection openConnection(Object request, URL url) {
			try {
				int next = stateA + 11;
				stateB = next % 128;
				if ((next % 2 != 0 ? 38 : 6) != 6) {
					url.openConnection();
					throw null;
				}
				// openConnection only makes the connection object; the network connection is made
				// later, when download calls getInputStream.
				URLConnection connection = url.openConnection();
				int next2 = stateB + 85;
				stateA = next2 % 128;
				int flag = next2 % 2;
				return connection;
			} catch (Throwable thrown) {
				throw sneakyThrow(thrown);
			}
		}

		/**
		 * Because the cast to T is erased, any Throwable, checked or not, is rethrown as is; the
		 * RuntimeException return type lets callers write throw sneakyThrow(t).
		 */
		private <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
			throw (T) t;
		}

	}
	/**
	 * The same rethrow helper for the outer class's methods.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T { throw (T)t; }

}
