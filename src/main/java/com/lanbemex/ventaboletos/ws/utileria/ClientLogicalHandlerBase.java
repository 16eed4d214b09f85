/*
 * Logs each JAX-WS logical handler callback to System.out, framed by dashed lines and labelled
 * with handlerName. The runtime calls myInit after construction and myDestroy before removal.
 * handleMessage runs for every outbound request and inbound reply. It prints the direction and
 * then the payload through dumpMsg, which turns the XML Source into text with getSourceAsString.
 * handleMessage and handleFault return true so the chain continues, close only logs, and no
 * message is altered.
 */
package com.lanbemex.ventaboletos.ws.utileria;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.ws.LogicalMessage;
import javax.xml.ws.handler.LogicalHandler;
import javax.xml.ws.handler.LogicalMessageContext;
import javax.xml.ws.handler.MessageContext;

public class ClientLogicalHandlerBase implements
		LogicalHandler<LogicalMessageContext> {

	/**
	 * Stays null until setHandlerName is called, so every log line would read "in null:..."; set
	 * it before the runtime starts invoking the callbacks.
	 */
	private String handlerName = null;

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	public String getHandlerName() {
		return this.handlerName;
	}

	@PostConstruct
	public void myInit() {
		System.out.println("------------------------------------");
		System.out.println("in " + handlerName + ":myInit");
		System.out.println("exiting " + handlerName + ":myInit");
		System.out.println("------------------------------------");
	}

	@PreDestroy
	public void myDestroy() {
		System.out.println("------------------------------------");
		System.out.println("in " + handlerName + ":myDestroy");
		System.out.println("exiting " + handlerName + ":myDestroy");
		System.out.println("------------------------------------");
	}

	@Override
	public boolean handleMessage(LogicalMessageContext messageContext) {
		System.out.println("------------------------------------");
		System.out.println("in " + handlerName + ":handleMessage");
		// This key holds MessageContext.MESSAGE_OUTBOUND_PROPERTY, true while a request leaves and
		// false while its reply arrives; the Boolean is unboxed into a primitive.
		boolean direction = (Boolean) messageContext
				.get("javax.xml.ws.handler.message.outbound");
		if (direction) {
			System.out.println("direction = outbound");
		} else {
			System.out.println("direction = inbound");
		}
		dumpMsg(messageContext);

		System.out.println("exiting " + handlerName + ":handleMessage");
		System.out.println("------------------------------------");
		return true; // important! have to return true
						// otherwise processing chain stops
	}

	@Override
	public void close(MessageContext messageContext) {
		System.out.println("------------------------------------");
		System.out.println("in " + handlerName + ":close");
		System.out.println("exiting " + handlerName + ":close");
		System.out.println("------------------------------------");
	}

	@Override
	public boolean handleFault(LogicalMessageContext messageContext) {
		System.out.println("------------------------------------");
		System.out.println("in " + handlerName + ":handleFault");

		System.out.println("exiting " + handlerName + ":handleFault");
		System.out.println("------------------------------------");
		return true; // important! have to return true otherwise processing
						// chain stops
	}

	/*
	 * utility code to dump message contents to System.out
	 */

	public void dumpMsg(MessageContext messageContext) {

		try {
			// The cast holds for contexts passed from handleMessage; any exception here or in
			// serialization is caught and printed below, so it does not propagate out of
			// handleMessage.
			LogicalMessage lm = ((LogicalMessageContext) messageContext)
					.getMessage();

			if (lm != null) {
				Source source = lm.getPayload();

				if (source != null) {
					System.out.println("MSG=" + getSourceAsString(source));
				} else {
					System.out.println("No message payload was present");
				}
			} else {
				System.out.println("No message was present");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * utility code to serialize Source to string
	 */

	public String getSourceAsString(Source source) throws Exception {
		// An identity transformer copies the Source unchanged into XML text, leaving out the <?xml
		// ...?> declaration.
		Transformer transformer = TransformerFactory.newInstance()
				.newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.setOutputProperty(OutputKeys.METHOD, "xml");

		OutputStream out = new ByteArrayOutputStream();

		StreamResult streamResult = new StreamResult();
		streamResult.setOutputStream(out);
		transformer.transform(source, streamResult);

		// ByteArrayOutputStream.toString decodes the buffered bytes with the platform default
		// charset.
		return streamResult.getOutputStream().toString();
	}

}
