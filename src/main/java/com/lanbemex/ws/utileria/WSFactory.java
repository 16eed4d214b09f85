/*
 * Builds SOAP client ports for three services, UTLWS108, UTLWS109 and UTLWS107, each from a base
 * address. Each method follows the same steps: log the address, append ?wsdl, create the service
 * and port, and set the shared connection and receive timeouts. When debug logging is on for the
 * WS.MESSAGE logger, it also installs ClientLogicalHandlerBase as the only handler. Every failure
 * is rethrown as RuntimeException.
 */
package com.lanbemex.ws.utileria;

import com.lanbemex.ventaboletos.ws.utileria.ClientLogicalHandlerBase;
import com.lanbemex.ws.totvs.cliente.UTLWS107;
import com.lanbemex.ws.totvs.cliente.UTLWS107SOAP;
import com.lanbemex.ws.totvs.comissao.UTLWS109;
import com.lanbemex.ws.totvs.comissao.UTLWS109SOAP;
import com.lanbemex.ws.totvs.fornecedor.UTLWS108;
import com.lanbemex.ws.totvs.fornecedor.UTLWS108SOAP;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSFactory { 

	/**
	 * Milliseconds shared by all three methods: 60000 is one minute to wait for a reply, and the
	 * value below is 30 seconds to connect. Both are put into the request context as boxed Long
	 * values.
	 */
	private static long RECEIVETIMEOUT = 60000;
	private static long CONNECTIONTIMEOUT = 30000;
	
	/**
	 * A named logger rather than one per class; its debug level alone decides whether the handler
	 * chain is replaced.
	 */
	private static Logger log = LoggerFactory.getLogger("WS.MESSAGE");
	
    /**
     * Returns the UTLWS108 port. The address is logged at info before the URL is built, so even a
     * malformed address shows in the log.
     */
    public static UTLWS108SOAP getWSFornecedor(String endpoint){
        try{
        	log.info("fornecedor=" + endpoint);
        	
            URL  urlEndpoint = new URL(endpoint+"?wsdl");           
            UTLWS108 service = new UTLWS108(urlEndpoint);
            UTLWS108SOAP ws = service.getUTLWS108SOAP();
            
            BindingProvider bp = (BindingProvider) ws;
            bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", CONNECTIONTIMEOUT); 
            bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", RECEIVETIMEOUT);
            
            //Handler
            if (log.isDebugEnabled()){
                Binding binding = bp.getBinding();
                ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
                List<Handler> handlerChain = new ArrayList<Handler>();
                handlerChain.add(client);
                binding.setHandlerChain(handlerChain);
            }
            
            return ws;
        } catch(MalformedURLException e) {
        	// A malformed address is rethrown without an error log, unlike the generic branch
        	// below, which logs the exception first.
        	throw new RuntimeException("Endereço do endpoint do WS de venda está errado.", e);
        } catch (Exception e){
        	log.error("", e);
            throw new RuntimeException("Erro WS. ",e);
        }
    }    

    /**
     * Same steps as getWSFornecedor, for the UTLWS109 service and with its own info log prefix.
     */
    public static UTLWS109SOAP getWSComissao(String endpoint){
        try{
        	log.info("comissao=" + endpoint);
        	
            URL  urlEndpoint = new URL(endpoint+"?wsdl");           
            UTLWS109 service = new UTLWS109(urlEndpoint);
            UTLWS109SOAP ws = service.getUTLWS109SOAP();
            
            BindingProvider bp = (BindingProvider) ws;
            bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", CONNECTIONTIMEOUT);
            bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", RECEIVETIMEOUT);
            //Handler
            if (log.isDebugEnabled()){
                Binding binding = bp.getBinding();
                ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
                List<Handler> handlerChain = new ArrayList<Handler>();
                handlerChain.add(client);
                binding.setHandlerChain(handlerChain);
            }
            
            return ws;
        } catch(MalformedURLException e) {
        	throw new RuntimeException("Endereço do endpoint do WS de venda está errado.", e);
        } catch (Exception e){
        	log.error("", e);
            throw new RuntimeException("Erro WS. ",e);
        }
    }    
    

    /**
     * Same steps again, for the UTLWS107 service.
     */
    public static UTLWS107SOAP getWSCliente(String endpoint){
        try{
        	log.info("cliente=" + endpoint);
        	
            URL  urlEndpoint = new URL(endpoint+"?wsdl");           
            UTLWS107 service = new UTLWS107(urlEndpoint);
            UTLWS107SOAP ws = service.getUTLWS107SOAP();
            
            BindingProvider bp = (BindingProvider) ws;
            bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", CONNECTIONTIMEOUT); 
            bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", RECEIVETIMEOUT);
            
            //Handler
            if (log.isDebugEnabled()){
                Binding binding = bp.getBinding();
                ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
                List<Handler> handlerChain = new ArrayList<Handler>();
                handlerChain.add(client);
                binding.setHandlerChain(handlerChain);
            }
            
            return ws;
        } catch(MalformedURLException e) {
        	throw new RuntimeException("Endereço do endpoint do WS de venda está errado.", e);
        } catch (Exception e){
        	log.error("", e);
            throw new RuntimeException("Erro WS. ",e);
        }
    }        
}
