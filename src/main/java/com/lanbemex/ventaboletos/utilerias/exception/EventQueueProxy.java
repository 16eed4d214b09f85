/*
 * Event queue whose dispatchEvent wraps the normal AWT dispatch, so an exception thrown while an
 * event is handled is logged instead of escaping the dispatch call. Three runtime exception types
 * are only logged, each with its own message, and the NoSuchElementException case also records the
 * event's class, source and parameters. Any other Throwable, Errors included, is logged and then
 * shown to the user through MensagemHelper's error dialog.
 */
package com.lanbemex.ventaboletos.utilerias.exception;

import com.lanbemex.ventaboletos.utilerias.mensaje.MensagemHelper;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.IllegalComponentStateException;
import java.util.NoSuchElementException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventQueueProxy extends EventQueue
{
	static private Logger log = LoggerFactory
		.getLogger(EventQueueProxy.class);

	protected void dispatchEvent(AWTEvent newEvent)
	{
		// The specific catches must come before the Throwable catch, since Java rejects a catch of
		// a subtype placed after its supertype.
		try
		{
			super.dispatchEvent(newEvent);
		}
		catch (IllegalComponentStateException e)
		{			
			log.error(
				"Erro ao reinderizar o componente AWT", e);

		}
		catch(ArrayIndexOutOfBoundsException e)
		{	
			log.error(
					"Erro interno do componente Substance na classe SubstanceScrollPaneUI.java linha 470", e);
		}
		catch (NoSuchElementException e)
		{
			log.error(
					"Erro interno do componente Substance na classe SubstanceScrollPaneUI.java linha 465 \n" +
					"Class: " + newEvent.getClass() + "\n" +
					"Source: " + newEvent.getSource() + "\n" +
					"ToString:" + newEvent.toString() + "\n" +
					"ParamString" + newEvent.paramString() + "\n"
					, e);
		}
		catch (Throwable t) 
		{
			log.error("", t);
			String msg = t.getMessage();
			if(msg == null || msg.length() == 0)
			{
				msg = "Fatal: " + t.getClass();
			}
			MensagemHelper.exibirDialogoError(t);
		}
	}

}
