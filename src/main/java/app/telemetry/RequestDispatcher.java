/*
 * Sends tracked requests over HTTP and reports each outcome to the request's listener. execute
 * opens the connection, writes a POST body when present and passes the stream to deliverResponse.
 * An IOException goes to retryOrFail, which reschedules the request after one second until the
 * retry limit is passed, then reports a failure Response. pendingCount drops by one for each final
 * outcome, but not for a scheduled retry, and settings come from SdkCore's config, read under its
 * lock.
 */
package app.telemetry;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.SdkConfig;

public final class RequestDispatcher {

    /**
     * Must stay declared before retryExecutor: field initializers run in order, so this null
     * assignment runs first and loadConfig in the retryExecutor initializer then fills it.
     */
    public SdkConfig config = null;
    public final HttpConnector connectionFactory = new HttpConnector(new HttpConfig());
    public final AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * The pool size is the configured thread count when config loads and that count is positive,
     * otherwise 1.
     */
    public final ScheduledExecutorService retryExecutor = Executors.newScheduledThreadPool(loadConfig() && config.getThreadPoolSize() > 0 ? config.getThreadPoolSize() : 1);



    public final boolean loadConfig() {
        SdkConfig sdkConfig = null;
        SdkCore sdk = SdkCore.instance;
        synchronized (sdk) {
            sdkConfig = sdk.config;
        }
        this.config = sdkConfig;
        return this.config != null;
    }

    public void deliverResponse(AbstractResponseStream stream, TrackedEvent event) {
        Response response = new Response(stream);
        ResultCallback listener = event.listener;
        if (listener != null) {
            listener.onResult(event, response);
        }

        pendingCount.decrementAndGet();
    }

    public static void closeQuietly(AbstractResponseStream stream) {
        if (stream == null)
            return;
        try {
            stream.close();
        } catch (IOException e) {
        }
    }

    public void retryOrFail(TrackedEvent event, IOException e) {
        try {
            // The count is compared before incrementing, so with maxRetries 2, failures seen at
            // counts 0, 1 and 2 are rescheduled and the next one is reported. A null config throws
            // here, and then only the final decrement runs.
            if (event.refCount.getAndIncrement() <= config.getMaxRetries()) {
                retryExecutor.schedule(new StoreEventTask(this, event), 1000L, TimeUnit.MILLISECONDS);
                return;
            }
            // 999 marks a failure with no HTTP status, such as a connection error; an
            // HttpException supplies the real status and body.
            int statusCode = 999;
            String responseBody = "IOException -> can not parse result";
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                statusCode = httpException.statusCode;
                responseBody = httpException.responseBody;
            }
            Response response = new Response(responseBody, statusCode);
            ResultCallback listener = event.listener;
            if (listener != null) {
                listener.onResult(event, response);
            }

            pendingCount.decrementAndGet();
            // Returning here keeps the decrement below from running a second time.
            return;
        } catch (Exception e1) {
        }
        pendingCount.decrementAndGet();
    }

    public static void execute(RequestDispatcher requestDispatcher, TrackedEvent trackedEvent) {

        if (trackedEvent == null) {
            return;
        }
        AbstractResponseStream responseStream = null;
        try {
            RequestContext requestContext = new RequestContext(requestDispatcher, trackedEvent);
            // When toZeroBased of the type gives 1, the connector's POST path opens the stream;
            // otherwise a connection is built here with the event's extras as headers.
            if (ArrayUtils.toZeroBased(trackedEvent.type) == 1) {
                responseStream = requestDispatcher.connectionFactory.openPostConnection(trackedEvent.name, trackedEvent.extras, requestContext);
            } else {
                Map<String, String> extras = trackedEvent.extras;

                HttpConfig config = requestDispatcher.connectionFactory.config;
                config.getClass();
                URL url = new URL(trackedEvent.name);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(config.connectTimeout);
                connection.setReadTimeout(20000);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                connection.setDoInput(true);

                // A failure while setting headers is ignored, and the request goes on with
                // whatever headers were already set.
                if (extras != null) {
                    try {
                        for (Map.Entry<String, String> entry : extras.entrySet()) {
                            connection.setRequestProperty(entry.getKey(), entry.getValue());
                        }
                    } catch (Exception e) {
                    }
                }

                // Grow the connect timeout with every retry
                RequestDispatcher owner = requestContext.dispatcher;
                TrackedEvent ev = requestContext.event;
                owner.loadConfig();
                float multiplier = owner.config.getTimeoutBackoffMultiplier();

                int initialSocketTimeout = owner.config.getInitialSocketTimeout();

                int retryCount = ev.refCount.get();
                float weight = ev.weight;

                // The first attempt uses the initial timeout, and each retry grows the stored
                // weight by the multiplier: initial 2000 with multiplier 0.5 gives 2000, 3000,
                // 4500. A negative count keeps the weight.
                weight = (retryCount == 0) ? (float) initialSocketTimeout : (retryCount > 0 ? weight + (multiplier * weight) : weight);
                int nextTimeoutMillis = Math.round(weight);
                // The grown weight is stored on the event so the next retry builds on it.
                ev.weight = weight;

                // Overrides the connect timeout set from the connector config above.
                connection.setConnectTimeout(nextTimeoutMillis);

                owner.config.getMaxRetries();

                responseStream = new HttpResponseStream(connection, HttpConnector.getResponseStream(connection));
            }

            // Only a PostRequest with a body writes it, as UTF-8. Closing the writer also closes
            // the stream's output; closing the stream then reads the status, so a rejection
            // (HttpException) goes to retryOrFail instead of being delivered.
            if (trackedEvent instanceof PostRequest && ((PostRequest) trackedEvent).body != null) {
                PostRequest postRequest = (PostRequest) trackedEvent;
                BufferedWriter bufferedWriter = null;
                try {
                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(responseStream.outputStream, Charset.forName("UTF-8")));
                    bufferedWriter.write(postRequest.body);
                } finally {
                    if (bufferedWriter != null) {
                        try {
                            bufferedWriter.close();
                        } catch (IOException e) {
                        }
                    }
                }
                responseStream.close();
            }
            requestDispatcher.deliverResponse(responseStream, trackedEvent);
        } catch (IOException e) {
            requestDispatcher.retryOrFail(trackedEvent, e);
        } finally {
            // Runs after delivery or retry handling, so the stream is closed in every outcome.
            closeQuietly(responseStream);
        }
    }
}
