/*
 * Turns a VAST ad response into a VastModel and reports the result through a VastCallback on the
 * main thread. The input is either VAST XML or a URL that is fetched first. parse moves the work
 * to a background executor, and parseVastXml runs a pull-parser loop in parseXml. Start tags set
 * section flags on the model (linear, companion, extension, verification) that route later tags to
 * readInLineTag, readCompanionTag, readExtensionTag or handleJavaScriptResource, and end tags
 * clear those flags. Wrapper documents are followed through loadVastUrl, reusing the same model,
 * and onParseFinished maps the outcome and the shared lastError field to a status code.
 */
package com.sdk.imp;

import android.text.TextUtils;
import android.util.Log;

import com.sdk.api.AdSdk;
import com.sdk.api.InternalAdError;
import com.sdk.imp.VastModel.AdImage;
import com.sdk.imp.VastModel.MediaFile;
import com.sdk.imp.VastModel.ProgressTracker;
import com.sdk.imp.VastTracker.TrackingEvent;
import com.sdk.imp.internal.loader.AdItem;
import com.sdk.imp.request.AdReporter;
import com.sdk.utils.BackgroundExecutor;
import com.sdk.utils.HttpLoader;
import com.sdk.utils.LogUtils;
import com.sdk.utils.ThreadUtils;

import java.io.InputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * VAST XML 解析核心类。
 */
@SuppressWarnings("ALL")
public class VastParser {

	/**
	 * Log tag used by every debug message in this parser.
	 */
	public static String TAG = "BrandFeedItemAd";

	/**
	 * Must be set through setLoaderInfo before parse, because reportParseStart and reportParseEnd
	 * read its package name and position.
	 */
	private AdItem loaderInfo;
	/**
	 * Shared between stages: the duration check and the parseXml exception handler write it, and
	 * parseVastXml and onParseFinished read it to pick the failure reported.
	 */
	private InternalAdError lastError;

	public void setLoaderInfo(AdItem loaderInfo) {
		this.loaderInfo = loaderInfo;
	}

	/**
	 * deliverResult posts both methods to the main thread. processStatus is 0 on success, 100 for
	 * parse failures, 301 for empty or unfetchable XML, 302 past the wrapper limit and 401 when no
	 * media URL is found.
	 */
	public interface VastCallback {
		void onSuccess(VastModel vastModel);

		void onFailure(VastModel vastModel, InternalAdError internalAdError, int processStatus);
	}

	/**
	 * Groups progress trackers by event and creates each event's list the first time that event is
	 * seen; repeated trackers are all kept.
	 */
	private void addTrackingEvent(VastModel vastModel, TrackingEvent event, ProgressTracker trackers) {
		List<ProgressTracker> progressTrackers = vastModel.getProgressTrackers().get(event);
		if (progressTrackers == null) {
			progressTrackers = new ArrayList<ProgressTracker>();
			vastModel.getProgressTrackers().put(event, progressTrackers);
		}
		progressTrackers.add(trackers);
	}

	/**
	 * Same lazy per-event grouping as addTrackingEvent, but for plain URL strings; an empty text
	 * from nextText is still added.
	 */
	private void addTrackingUrl(VastModel vastModel, TrackingEvent event, String trackers) {
		List<String> trackingUrls = vastModel.getTrackingUrls().get(event);
		if (trackingUrls == null) {
			trackingUrls = new ArrayList<String>();
			vastModel.getTrackingUrls().put(event, trackingUrls);
		}
		trackingUrls.add(trackers);
	}

	/**
	 * Always returns true, so tags inside AdVerifications never stop the parse and their content
	 * is not stored.
	 */
	private boolean handleJavaScriptResource(VastModel vastModel, XmlPullParser pullParser, String tag) throws Exception {

		if ("JavaScriptResource".equals(tag)) {
			// JavaScript resources are currently ignored
		}
		return true;
	}

	/**
	 * A size attribute is parsed only when it is all digits: width "300" gives 300, while "300px"
	 * or a missing value leaves the AdImage default. A digit string beyond int range makes
	 * parseInt throw, and parseXml turns that into EXCEPTION_ERROR.
	 */
	private AdImage parseCompanion(XmlPullParser pullParser) throws Exception {

		AdImage adImage = new VastModel().new AdImage();
		String width = pullParser.getAttributeValue(null, "width");
		String height = pullParser.getAttributeValue(null, "height");
		String id = pullParser.getAttributeValue(null, "id");
		if (!TextUtils.isEmpty(width) && (width.matches("[0-9]+"))) {
			adImage.setWidth(Integer.parseInt(width));
		}
		if (!TextUtils.isEmpty(height) && (height.matches("[0-9]+"))) {
			adImage.setHeight(Integer.parseInt(height));
		}
		if (!TextUtils.isEmpty(id)) {
			adImage.setId(id);
		}
		return adImage;
	}

	/**
	 * Each new Companion is inserted at index 0, so later StaticResource and Tracking tags attach
	 * to the most recently opened companion through get(0). When no companion exists yet, those
	 * tags are skipped.
	 */
	private boolean readCompanionTag(VastModel vastModel, XmlPullParser pullParser, String tag) throws Exception {

		if ("Companion".equals(tag)) {
			List<AdImage> requests = vastModel.getCompanions();
			if (requests == null) {
				requests = new ArrayList<AdImage>();
			}
			AdImage parseCompanion = parseCompanion(pullParser);
			if (parseCompanion != null) {
				requests.add(0, parseCompanion);
			}
			vastModel.setCompanions(requests);
		} else if ("StaticResource".equals(tag)) {
			List<AdImage> companions = vastModel.getCompanions();
			AdImage adImage = null;
			if (companions != null && companions.size() > 0) {
				adImage = companions.get(0);
				List<String> staticResources = adImage.getStaticResources();
				if (staticResources == null) {
					staticResources = new ArrayList<String>();
				}
				// nextText consumes the text up to the matching end tag, so the END_TAG for
				// StaticResource is never seen by the loop.
				String staticContent = pullParser.nextText();
				if (!TextUtils.isEmpty(staticContent)) {
					staticResources.add(0, staticContent);
					adImage.setStaticResources(staticResources);
				}
			}
		} else if ("Tracking".equals(tag) || "CompanionClickTracking".equals(tag)) {
			String event = null;
			if ("Tracking".equals(tag)) {
				event = pullParser.getAttributeValue(null, "event");
			} else {
				if ("CompanionClickTracking".equals(tag)) {
					// CompanionClickTracking carries no event attribute, so the tag name itself
					// serves as the event name.
					event = "CompanionClickTracking";
				}
			}
			String trackingUrl = pullParser.nextText();
			TrackingEvent trackingEvent = TrackingEvent.fromEventName(event);
			List<AdImage> companions = vastModel.getCompanions();
			AdImage adImage = null;
			if (companions != null && companions.size() > 0) {
				adImage = companions.get(0);
				List<String> trackings = adImage.getTrackingUrls().get(trackingEvent);
				if (trackings == null) {
					trackings = new ArrayList<String>();
					adImage.getTrackingUrls().put(trackingEvent, trackings);
				}
				trackings.add(trackingUrl);
			}
		}
		return true;
	}

	/**
	 * Clears the section flag whose element just closed. While an Icon is open inside Linear, the
	 * first end tag of any name only clears the icon flag and leaves the other flags untouched.
	 */
	private void handleEndTag(VastModel vastModel, XmlPullParser pullParser) {

		String tag = pullParser.getName();
		if (vastModel.isInLinear() && vastModel.isInIcon()) {
			vastModel.setInIcon(false);
		} else if ("Linear".equals(tag)) {
			vastModel.setInLinear(false);
		} else if ("CompanionAds".equals(tag)) {
			vastModel.setInCompanionAds(false);
		} else if ("NonLinearAds".equals(tag)) {
			vastModel.setInNonLinearAds(false);
		} else if ("Extensions".equals(tag)) {
			vastModel.setInExtensions(false);
		} else if ("AdVerifications".equals(tag)) {
			vastModel.setInAdVerifications(false);
		}
	}

	private boolean readExtensionTag(VastModel vastModel, XmlPullParser pullParser, String tag) throws Exception {

		// Extension values are read from the element text. Button text is kept only when its name
		// attribute equals "orion", and other extension tags are ignored.
		if ("MType".equals(tag)) {
			vastModel.setMType(pullParser.nextText());
		} else if ("DeepLink".equals(tag)) {
			vastModel.setDeepLink(pullParser.nextText());
		} else if ("Button".equals(tag)) {
			String name = pullParser.getAttributeValue(null, "name");
			if ("orion".equals(name)) {
				vastModel.setButtonText(pullParser.nextText());
			}
		} else if ("Rating".equals(tag)) {
			vastModel.setRating(pullParser.nextText());
		} else if ("DownloadNum".equals(tag)) {
			vastModel.setDownloadNum(pullParser.nextText());
		}
		return true;
	}

	/**
	 * 解析 Linear 中的 Tag
	 */
	private boolean readInLineTag(VastModel vastModel, XmlPullParser pullParser, String tagName) throws Exception {
		// Icon mode takes priority: while it is set, only StaticResource is read (as the icon
		// image) and every other tag, Tracking included, is skipped.
		if ("Icon".equals(tagName)) {
			vastModel.setInIcon(true);
		} else if (vastModel.isInIcon()) {
			if ("StaticResource".equals(tagName)) {
				vastModel.setIconResource(pullParser.nextText());
			}
		} else {
			if ("Tracking".equals(tagName)) {
				return parseTrackingEvent(vastModel, pullParser);
			} else if ("ClickThrough".equals(tagName)) {
				String nextText = pullParser.nextText();
				if (!TextUtils.isEmpty(nextText)) {
					nextText = nextText.trim();
					vastModel.setClickThrough(nextText);
				}
			} else if ("ClickTracking".equals(tagName)) {
				// ClickTracking has no event attribute, so its tag name picks the TrackingEvent.
				TrackingEvent trackingEvent = TrackingEvent.fromEventName(tagName);
				addTrackingUrl(vastModel, trackingEvent, pullParser.nextText());
			} else if ("MediaFile".equals(tagName)) {
				// Media files are kept in document order; parseMediaFile returns null for
				// unsupported or empty entries, and those are dropped.
				List<MediaFile> mediaFiles = vastModel.getMediaFiles();
				if (mediaFiles == null) {
					mediaFiles = new ArrayList<MediaFile>();
				}
				MediaFile parseMediaFile = parseMediaFile(pullParser);
				if (parseMediaFile != null) {
					mediaFiles.add(parseMediaFile);
				}
				vastModel.setMediaFiles(mediaFiles);
			} else if ("Duration".equals(tagName)) {
				try {
					String nextText = pullParser.nextText();

					SimpleDateFormat parser = null;
					// The format is chosen by shape: "00:00:30" has length 8 and uses HH:mm:ss;
					// "00:00:30.500" has '.' at index 8 and uses HH:mm:ss.SSS; anything else is
					// tried with colon-separated milliseconds.
					if (nextText.length() == 8) {
						parser = new SimpleDateFormat("HH:mm:ss");
					} else if (nextText.length() > 8 && nextText.charAt(8) == '.') {
						parser = new SimpleDateFormat("HH:mm:ss.SSS");
					} else {
						parser = new SimpleDateFormat("HH:mm:ss:SSS");
					}

					// With UTC the parsed Date's epoch millis equal the duration itself, so
					// "00:00:30" yields 30000.
					parser.setTimeZone(TimeZone.getTimeZone("UTC"));

					Date parse = parser.parse(nextText);
					// videos longer than 60 seconds are rejected
					if (parse.getTime() > 60000L) {
						// Returning false makes handleStartTag fail, parseXml then discards the
						// model, and parseVastXml reports this lastError with status 100.
						lastError = InternalAdError.MEDIA_DURATION_ERROR;
						return false;
					}
					// 45000 is stored; exactly 60000 still passes, because the check is strictly
					// greater.
					vastModel.setDuration(parse.getTime());
				} catch (Exception e) {}
			}
		}
		return true;
	}

	/**
	 * 解析 MediaFile 视频信息
	 */
	private MediaFile parseMediaFile(XmlPullParser pullParser) throws Exception {

		// All attributes are read before nextText, because nextText moves the parser past the
		// start tag.
		String delivery = pullParser.getAttributeValue(null, "delivery");
		String type = pullParser.getAttributeValue(null, "type");
		String bitrate = pullParser.getAttributeValue(null, "bitrate");
		String width = pullParser.getAttributeValue(null, "width");
		String height = pullParser.getAttributeValue(null, "height");
		String id = pullParser.getAttributeValue(null, "id");
		String scalable = pullParser.getAttributeValue(null, "scalable");
		String encode = pullParser.getAttributeValue(null, "encode");
		String maintainAspectRatio = pullParser.getAttributeValue(null, "maintainAspectRatio");
		String nextText = pullParser.nextText();
		if (TextUtils.isEmpty(nextText)) {
			return null;
		}
		// The type is the text after the last dot: ".../clip.mp4" gives "mp4"; with no dot,
		// lastIndexOf returns -1 and the whole URL is used.
		String trimType = nextText.substring(nextText.lastIndexOf(".") + 1);

		if (TextUtils.isEmpty(trimType) && TextUtils.isEmpty(type)) {
			return null;
		}
		boolean support = false;
		// The URL extension wins. Otherwise the MIME type is searched for a substring, so
		// "video/mp4" becomes "mp4". Files matching neither way yield null.
		if ("mp4".equals(trimType.trim()) || "3gp".equals(trimType.trim()) || "webm".equals(trimType.trim())) {
			support = true;
		} else if (type != null) {
			if (type.contains("mp4")) {
				trimType = "mp4";
				support = true;
			} else if (type.contains("3gp")) {
				trimType = "3gp";
				support = true;
			} else if (type.contains("webm")) {
				trimType = "webm";
				support = true;
			}
		}

		MediaFile mediaFile = null;
		if (support) {

			mediaFile = new MediaFile();
			if (!TextUtils.isEmpty(bitrate) && (bitrate.matches("[0-9]+"))) {
				mediaFile.setBitrate(Integer.parseInt(bitrate));
			}
			int intWidth = 0;
			int intHeight = 0;
			if (!TextUtils.isEmpty(width) && (width.matches("[0-9]+"))) {
				intWidth = Integer.parseInt(width);
				mediaFile.setWidth(intWidth);
			}
			if (!TextUtils.isEmpty(height) && (height.matches("[0-9]+"))) {
				intHeight = Integer.parseInt(height);
				mediaFile.setHeight(intHeight);
			}
			mediaFile.setScalable("true".equals(scalable) ? true : false);
			mediaFile.setMaintainAspectRatio("true".equals(maintainAspectRatio) ? true : false);
			mediaFile.setDelivery(delivery);
			mediaFile.setId(id);
			mediaFile.setActive(true);

			mediaFile.setType(trimType);
			mediaFile.setUrl(nextText.trim());
			mediaFile.setEncode(encode);
			// Missing or non-numeric sizes stay 0, so such a file counts as not wider than tall.
			mediaFile.setWiderThanTall(intWidth > intHeight ? true : false);
		}
		return mediaFile;
	}

	/**
	 * 解析过程中处理各个 xml tag值
	 */
	private boolean handleStartTag(VastModel vastModel, XmlPullParser pullParser) throws Exception {

		// Returning false here makes parseXml discard the model.
		if (vastModel == null || pullParser == null) {
			return false;
		}

		String tag = pullParser.getName();
		// Open section flags take priority over top-level handling; top-level tags are only read
		// while not inside a creative.
		if (vastModel.isInLinear()) {
			return readInLineTag(vastModel, pullParser, tag);
		} else if (vastModel.isInCompanionAds()) {
			return readCompanionTag(vastModel, pullParser, tag);
		} else if (vastModel.isInExtensions()) {
			return readExtensionTag(vastModel, pullParser, tag);
		} else if (vastModel.isInAdVerifications()) {
			return handleJavaScriptResource(vastModel, pullParser, tag);
		} else if (!vastModel.isInCreative()) {
			if ("Wrapper".equals(tag)) {
				vastModel.setWrapper(true);
				// The model is reused across fetched wrapper documents, so the depth counts
				// Wrapper elements over the whole chain; parseVastXml rejects the chain once it
				// exceeds 5.
				vastModel.setWrapperDepth(vastModel.getWrapperDepth() + 1);
			} else if ("VASTAdTagURI".equals(tag)) {
				String nextText = pullParser.nextText();
				if (!TextUtils.isEmpty(nextText)) {
					nextText = nextText.trim();
					vastModel.setVastAdTagUri(nextText);
				}
			} else if ("Ad".equals(tag)) {
				String id = pullParser.getAttributeValue(null, "id");
				vastModel.setAdId(id);
			} else if ("AdTitle".equals(tag)) {
				vastModel.setTitle(pullParser.nextText());
			} else if ("Description".equals(tag)) {
				vastModel.setDescription(pullParser.nextText());
			} else if ("Button".equals(tag)) {
				pullParser.getAttributeValue(null, "name");
			} else if ("Error".equals(tag)) {
				TrackingEvent trackingEvent = TrackingEvent.fromEventName(tag);
				addTrackingUrl(vastModel, trackingEvent, pullParser.nextText());
			} else if ("Impression".equals(tag)) {
				TrackingEvent trackingEvent = TrackingEvent.fromEventName(tag);
				addTrackingUrl(vastModel, trackingEvent, pullParser.nextText());
			} else if ("Linear".equals(tag)) {
				// Opening a section only sets a flag; its child tags arrive as later START_TAG
				// events and are routed by the checks above.
				vastModel.setInLinear(true);
			} else if ("CompanionAds".equals(tag)) {
				vastModel.setInCompanionAds(true);
			} else if ("NonLinearAds".equals(tag)) {
				vastModel.setInNonLinearAds(true);
			} else if ("Extensions".equals(tag)) {
				vastModel.setInExtensions(true);
			} else if ("AdVerifications".equalsIgnoreCase(tag)) {
				vastModel.setInAdVerifications(true);
			}
		}
		return true;
	}

	/**
	 * 解析跟踪参数
	 */
	private boolean parseTrackingEvent(VastModel vastModel, XmlPullParser pullParser) throws Exception {

		if (vastModel == null) {
			return false;
		}
		String event = pullParser.getAttributeValue(null, "event");
		String offset = pullParser.getAttributeValue(null, "offset");
		String trackingUrl = pullParser.nextText();

		// Both the event and the URL are required. A valid tracker is stored twice: once with its
		// offset as a ProgressTracker, and once as a bare URL under the same event.
		if (!TextUtils.isEmpty(event) && !TextUtils.isEmpty(trackingUrl)) {
			ProgressTracker progressTracker = new ProgressTracker();
			progressTracker.setEvent(event);
			progressTracker.setOffset(offset);
			progressTracker.setUrl(trackingUrl);
			addTrackingEvent(vastModel, TrackingEvent.fromEventName(event), progressTracker);
			addTrackingUrl(vastModel, TrackingEvent.fromEventName(event), trackingUrl);
		}
		return true;
	}

	/**
	 * The end event is reported on the calling thread before the callback is posted to the main
	 * thread, so reporting happens even when callback is null.
	 */
	private void deliverResult(final VastModel vastModelList, final boolean success, final VastCallback callback,
			final InternalAdError error, final int processStatus) {

		reportParseEnd(success, error);
		if (callback != null) {
			ThreadUtils.runOnMainThread(new Runnable() {

				@Override
				public void run() {

					if (success) {
						LogUtils.logDebugWithTag(TAG, "vast:xml parse success");
						callback.onSuccess(vastModelList);
					} else {
						LogUtils.logDebugWithTag(TAG, "vast:xml parse fail ," + "error:" + error.getErrorCode()
								+ error.getErrorMessage());
						callback.onFailure(vastModelList, error, processStatus);
					}
				}
			});
		}
	}

	/**
	 * Success needs both no error and a model. A null model with a null error is reported as
	 * UNKNOWN_ERROR, and the chosen error is also stored in lastError.
	 */
	private void onParseFinished(VastModel vastModel, InternalAdError error, int processStatus, VastCallback callback) {

		lastError = error;
		if (error == null && vastModel != null) {
			deliverResult(vastModel, true, callback, null, processStatus);
		} else {
			deliverResult(vastModel, false, callback, lastError != null ? lastError : InternalAdError.UNKNOWN_ERROR, processStatus);
		}
	}

	/**
	 * Returns the filled model, or null if any handler returned false or the parser threw. After a
	 * handler fails, the loop still reads to the end of the document but ignores all further
	 * events.
	 */
	private VastModel parseXml(VastModel vastModel, String vastData) {
		VastModel retModel = vastModel;
		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser pullParser = factory.newPullParser();
			pullParser.setInput(new StringReader(vastData));

			int eventType = pullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_DOCUMENT:
						if (retModel == null) {
							retModel = new VastModel();
						}
						// Clears the wrapper flag set by an earlier document in the chain, so only
						// a Wrapper in this document causes another fetch.
						retModel.setWrapper(false);
						break;
					case XmlPullParser.START_TAG:
						if (retModel != null) {
							if (!handleStartTag(retModel, pullParser)) {
								retModel = null;
							}
						}
						break;
					case XmlPullParser.END_TAG:
						if (retModel != null) {
							handleEndTag(retModel, pullParser);
						}
						break;
					default:
						break;
				}
				eventType = pullParser.next();
			}
		} catch (Exception exception) {
			LogUtils.logDebugWithTag(TAG, "vast:xml parse failed :" + vastData);
			Log.e("stacktrace_tag", "stackerror:", exception);
			lastError = InternalAdError.EXCEPTION_ERROR.withException(exception);
			retModel = null;
		}
		return retModel;
	}

	private void parseInput(final String input, VastCallback callback) {

		VastModel vastModel = new VastModel();
		vastModel.setInput(input);

		// VastUtils decides whether the input is inline XML; any other input is treated as a URL
		// to fetch.
		boolean isVastXml = VastUtils.isVastContent(input);
		LogUtils.logDebugWithTag(TAG, "vast:xml to parse, and is xml data:" + isVastXml);
		try {
			if (isVastXml) {
				parseVastXml(vastModel, input, callback);
			} else {
				loadVastUrl(vastModel, input, callback);
			}
		} catch (Exception e) {
			LogUtils.logDebugWithTag(TAG, "vast:xml parse failed :" + e.getMessage());
			// Exceptions thrown synchronously while dispatching are reported as EXCEPTION_ERROR
			// with status 100.
			onParseFinished(vastModel, InternalAdError.EXCEPTION_ERROR.withException(e), 100, callback);
		}
	}

	private void loadVastUrl(final VastModel vastModel, final String vastUrl, final VastCallback callback) {
		HttpLoader.fetch(vastUrl, new HttpLoader.FetchCallback() {

			@Override
			public void onSuccess(int statusCode, HashMap<String, String> headers, InputStream stream, String path, int length) {
				// The fetched body is parsed through parseInBackground on the background executor.
				String xmlData = HttpLoader.readBody(stream, path);
				parseInBackground(vastModel, xmlData, callback);
			}

			@Override
			public void onFailure(int retryCount, InternalAdError error) {
				// A failed fetch passes the loader's own error through with status 301.
				onParseFinished(vastModel, error, 301, callback);
			}
		});
	}

	private void parseInBackground(final VastModel vastModel, final String xmlString, final VastCallback callback) {
		BackgroundExecutor.execute(new Runnable() {

			@Override
			public void run() {
				parseVastXml(vastModel, xmlString, callback);
			}
		});
	}

	/**
	 * Checks run in order: empty XML gives 301, then the wrapper limit gives 302, then parsing.
	 * The sixth Wrapper raises the depth to 6, so the document fetched after it is rejected, and
	 * at most six wrapper levels are followed.
	 */
	private void parseVastXml(final VastModel vastModel, final String xml, final VastCallback callback) {
		if (TextUtils.isEmpty(xml)) {
			onParseFinished(vastModel, InternalAdError.XML_NO_AD_DATA_ERROR, 301, callback);
		} else if (vastModel.getWrapperDepth() > 5) {
			onParseFinished(vastModel, InternalAdError.WRAPPER_LIMIT_ERROR, 302, callback);
		} else {
			VastModel parseXmlModel = parseXml(vastModel, xml);
			if (parseXmlModel != null) {
				String vastAdTagUri = parseXmlModel.getVastAdTagUri();
				// A wrapper with a tag URI fetches the next document into the same model, so
				// trackers from every level accumulate before the final result.
				if (parseXmlModel.isWrapper() && !TextUtils.isEmpty(vastAdTagUri)) {
					loadVastUrl(parseXmlModel, vastAdTagUri, callback);
				} else {
					// An inline ad counts as successful only if the model can produce a media URL
					// for the app context; otherwise the result is NO_MEDIA_URL_ERROR with status
					// 401.
					String mediaUrl = parseXmlModel.getMediaUrl(AdSdk.getContext());
					if (TextUtils.isEmpty(mediaUrl)) {
						onParseFinished(parseXmlModel, InternalAdError.NO_MEDIA_URL_ERROR, 401, callback);
					} else {
						onParseFinished(parseXmlModel, null, 0, callback);
					}
				}
			} else {
				// lastError holds the cause here, such as the duration limit or a parser
				// exception.
				onParseFinished(vastModel, lastError, 100, callback);
			}
		}
	}

	/**
	 * Only success or failure is sent, as vps "1" or "2"; the error itself is used only by the
	 * callback path.
	 */
	public void reportParseEnd(boolean success, InternalAdError error) {
		LogUtils.logDebugWithTag(TAG, "vast:to report xml parse end:" + ",result: " + success + ",pkg:" + loaderInfo.getPackageName());
		Map<String, String> dep = new HashMap<String, String>();
		dep.put("vps", success ? "1" : "2");
		AdReporter.reportEventWithParams("vast_parse_end", loaderInfo, loaderInfo.getPosition(), null, dep);
	}

	/**
	 * Called by parse on the caller's thread before any background work starts.
	 */
	public void reportParseStart() {
		LogUtils.logDebugWithTag(TAG, "vast:to report xml parse start" + ",pkg:" + loaderInfo.getPackageName());
		AdReporter.reportEvent("vast_parse_start", loaderInfo, loaderInfo.getPosition(), null);
	}

	/**
	 * 异步解析接口
	 * @param input 请求返回的 XML 或者 Vast url
	 */
	public void parse(final String input, final VastCallback callback) {

		// The start event is reported synchronously; the rest runs on the background executor, and
		// the result always arrives later through the callback.
		reportParseStart();
		BackgroundExecutor.execute(new Runnable() {

			@Override
			public void run() {
				parseInput(input, callback);
			}
		});
	}

}
