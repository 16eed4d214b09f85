/*
 * Reads a TTITS document from an XML file with JAXB, builds a SOAP client for the UTLWS104 service
 * and prints what its utlws104A call returns. main runs readFromFile first, because its result is
 * the request argument, then asks getWSTitulosReceber for a port. getWSTitulosReceber turns the
 * address into a WSDL URL, creates the port, sets connection and receive timeouts and installs one
 * ClientLogicalHandlerBase as the whole handler chain. saveToFile builds a TTITS of seven
 * TINTEGSVP rows in code and marshals it as indented XML with the same TTITS-bound JAXB setup that
 * readFromFile uses to parse.
 */
package com.lanbemex.ws.utileria;

import com.lanbemex.ventaboletos.ws.utileria.ClientLogicalHandlerBase;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.ARRAYOFTINTEGSVP;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TINTEGSVP;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.TTITS;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.UTLWS104;
import com.lanbemex.ws.totvs.titulosreceber.jaxws.UTLWS104SOAP;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

/**
 * Holds only static methods and no fields, so no state is shared between calls, and each call
 * builds its own JAXB context or service client.
 */
public class TesteWS {

	/**
	 * Arguments: the service address (else the property ws.titulosreceber.endpoint, else
	 * localhost:7189) and the XML file (else teste.xml). Prints the service's answer.
	 * readFromFile returns null when the file cannot be opened or parsed, and main passes that
	 * result to utlws104A unchanged.
	 */
	public static void main(String[] args) throws DatatypeConfigurationException, ParseException {
		//Leitura do arquivo
		TTITS ttits = readFromFile(args.length > 1 ? args[1] : "teste.xml");
		
		//Salva no ws
		String endpoint = args.length > 0 ? args[0] : System.getProperty("ws.titulosreceber.endpoint", "http://localhost:7189/ws/UTLWS104.apw");
		// getWSTitulosReceber throws RuntimeException for a bad address or a failure while reading
		// the WSDL, so in those cases main ends with that exception and prints nothing.
		System.out.println(getWSTitulosReceber(endpoint).utlws104A(ttits));
		
	}

    /**
     * Builds a ready UTLWS104 port from a base address by appending ?wsdl to it. No endpoint
     * address property is set on the request context, so calls go to the address that the fetched
     * WSDL names for the port.
     */
    public static UTLWS104SOAP getWSTitulosReceber(String endpoint){
        try{
            URL  urlEndpoint = new URL(endpoint+"?wsdl");           
            // Creating the JAXB-WS service reads the WSDL from that URL, so an unreachable server
            // fails here and ends in the generic Exception branch below.
            UTLWS104 service = new UTLWS104(urlEndpoint);
            UTLWS104SOAP ws = service.getUTLWS104SOAP();
            
            BindingProvider bp = (BindingProvider) ws;
            // Values are in milliseconds: 30000 gives 30 seconds to open the connection, while the
            // receive value below waits up to 600000 ms for the answer.
            bp.getRequestContext().put("javax.xml.ws.client.connectionTimeout", 30000); 
            bp.getRequestContext().put("javax.xml.ws.client.receiveTimeout", 600000); //10 minutos
            //Handler
            Binding binding = bp.getBinding();
            ClientLogicalHandlerBase client = new ClientLogicalHandlerBase();
            // JAX-WS getHandlerChain returns a copy, so a new list is built and set back with
            // setHandlerChain. This replaces any handlers the binding already had with the single
            // ClientLogicalHandlerBase.
            List<Handler> handlerChain = new ArrayList<Handler>();
            handlerChain.add(client);
            binding.setHandlerChain(handlerChain);
            
            return ws;
        } catch(MalformedURLException e) {
        	// MalformedURLException has to be caught before Exception, which would otherwise
        	// absorb it. An address that cannot form a URL gets its own message, and any other
        	// failure goes to the branch below.
        	throw new RuntimeException("Endereço do endpoint do WS de venda está errado.", e);
        } catch (Exception e){
        	// The exception text is printed to the console, and the exception is also kept as the
        	// cause of the wrapper, so the caller still gets the full stack.
        	System.out.println(e.toString());
            throw new RuntimeException("Erro WS. ",e);
        }
    }    
	
	/**
	 * Reads the given file. A missing file or a JAXB error only prints a stack trace, and the
	 * method then returns null instead of throwing.
	 */
	private static TTITS readFromFile(String arquivo){
		
		InputStream is;
		try {
			is = new FileInputStream(arquivo);
	        JAXBContext jaxbContext;
			try {
				// A new JAXBContext bound only to TTITS is created on every call. A
				// ClassCastException from the cast on the unmarshal result is not caught here and
				// reaches the caller.
				jaxbContext = JAXBContext.newInstance(TTITS.class);
		        Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
		        TTITS titulos = (TTITS) jaxbUnmarshaller.unmarshal(is);
		        return titulos;
			} catch (JAXBException e) {
				e.printStackTrace();
			}		
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
    	
		// Reached only after one of the two caught exceptions, which is what gives the null
		// result.
		return null;
		
	}
	

	/**
	 * Fills one ARRAYOFTINTEGSVP with seven rows, attaches it to a new TTITS and marshals that
	 * object. Rows are added in this order: one with TIPO R$, then six with BANDEIRA
	 * MASTERCARD_PARCELADO and PARCELA 1 to 6, then one with BANDEIRA VISA CREDITO. A
	 * ParseException from sdf.parse is not caught here and propagates to the caller.
	 */
	private static void saveToFile() throws DatatypeConfigurationException, ParseException{
		
		try {
			
			ARRAYOFTINTEGSVP titulos = new ARRAYOFTINTEGSVP();			
			// In SimpleDateFormat, hh is the 12-hour field with no AM/PM marker in the pattern. A
			// text ending in -03:00 therefore parses as 3 a.m. in the JVM default time zone, and
			// an hour written as 12 would give midnight.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-hh:mm");
			
			TTITS ttits = new TTITS();
			TINTEGSVP titulo;
			
			
			//Dinheiro
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("");
			titulo.setCNPJ("02446107000193");
			titulo.setDOCTEF("");
			// Every date field in every row is parsed from the same text, so all rows and all
			// their date fields carry one instant.
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setEMPRESA("25634551000138");
			titulo.setJUROS(0f);
			titulo.setMULTA(0f);
			titulo.setNATUREZ("");
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("");
			titulo.setPARCELA("1");
			titulo.setTIPO("R$");
			titulo.setVALOR(356.46f);
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");
			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));	
			// titulo is reassigned to a new object before the next row is filled, so each added
			// row keeps its own values.
			titulos.getTINTEGSVP().add(titulo);
			
			//Mastercard parcelado 1 parcela
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("MASTERCARD_PARCELADO");
			titulo.setCNPJ("01027058000191");
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setEMPRESA("25634551000138");
			titulo.setJUROS(0f);
			titulo.setMULTA(0f);
			titulo.setNATUREZ("");
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			titulo.setPARCELA("1");
			titulo.setTIPO("CC");
			// The six rows from here on differ only in PARCELA, 1 to 6. Each has VALOR 55.77,
			// which makes 334.62 across the six.
			titulo.setVALOR(55.77f);
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");
			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));	
			titulos.getTINTEGSVP().add(titulo);
			
			
			//Mastercard parcelado 2 parcela
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("MASTERCARD_PARCELADO");
			titulo.setCNPJ("01027058000191");
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setEMPRESA("25634551000138");
			titulo.setJUROS(0f);
			titulo.setMULTA(0f);
			titulo.setNATUREZ("");
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			titulo.setPARCELA("2");
			titulo.setTIPO("CC");
			titulo.setVALOR(55.77f);
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");
			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));				
			titulos.getTINTEGSVP().add(titulo);
			

			//Mastercard parcelado 3 parcela
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("MASTERCARD_PARCELADO");
			titulo.setCNPJ("01027058000191");
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setEMPRESA("25634551000138");
			titulo.setJUROS(0f);
			titulo.setMULTA(0f);
			titulo.setNATUREZ("");
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			titulo.setPARCELA("3");
			titulo.setTIPO("CC");
			titulo.setVALOR(55.77f);
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");
			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));				
			titulos.getTINTEGSVP().add(titulo);
			
			
			//Mastercard parcelado 4 parcela
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("MASTERCARD_PARCELADO");
			titulo.setCNPJ("01027058000191");
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setEMPRESA("25634551000138");
			titulo.setJUROS(0f);
			titulo.setMULTA(0f);
			titulo.setNATUREZ("");
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			titulo.setPARCELA("4");
			titulo.setTIPO("CC");
			titulo.setVALOR(55.77f);
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");
			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));				
			titulos.getTINTEGSVP().add(titulo);
			

			
			//Mastercard parcelado 5 parcela
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("MASTERCARD_PARCELADO");
			titulo.setCNPJ("01027058000191");
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setEMPRESA("25634551000138");
			titulo.setJUROS(0f);
			titulo.setMULTA(0f);
			titulo.setNATUREZ("");
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			titulo.setPARCELA("5");
			titulo.setTIPO("CC");
			titulo.setVALOR(55.77f);
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");
			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));				
			titulos.getTINTEGSVP().add(titulo);
			

			//Mastercard parcelado 6 parcela
			titulo = new TINTEGSVP();
			titulo.setBANDEIRA("MASTERCARD_PARCELADO");
			titulo.setCNPJ("01027058000191");
			titulo.setDOCTEF("020002");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setEMPRESA("25634551000138");
			titulo.setJUROS(0f);
			titulo.setMULTA(0f);
			titulo.setNATUREZ("");
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020002");
			titulo.setPARCELA("6");
			titulo.setTIPO("CC");
			titulo.setVALOR(55.77f);
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");
			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20002");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));				
			titulos.getTINTEGSVP().add(titulo);
			
			

			//Visa sem parcela
			titulo = new TINTEGSVP();
			// This row uses DOCTEF, NSUTEF and XIDFOLIO values ending in 1 where the six rows
			// above end in 2, with PARCELA 1 and VALOR 150.48.
			titulo.setBANDEIRA("VISA CREDITO");
			titulo.setCNPJ("01027058000191");
			titulo.setDOCTEF("020001");
			titulo.setEMISSAO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setEMPRESA("25634551000138");
			titulo.setJUROS(0f);
			titulo.setMULTA(0f);
			titulo.setNATUREZ("");
			titulo.setNOSSONUM("");
			titulo.setNSUTEF("000020001");
			titulo.setPARCELA("1");
			titulo.setTIPO("CC");
			titulo.setVALOR(150.48f);
			titulo.setVENCORI(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCREA(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setVENCTO(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXAGENCIA("3102312002");
			titulo.setXCARRO(BigInteger.valueOf(0));
			titulo.setXDTABRT(XMLGregorianCalendarUtil.asXMLGregorianCalendar(sdf.parse("2015-06-02-03:00")));
			titulo.setXIDFOLIO("20001");
			titulo.setXIDNUM(BigInteger.valueOf(3098));
			titulo.setXLINEST("4");
			titulo.setXQTDREL(BigInteger.valueOf(0));
			titulo.setXTURNO(BigInteger.valueOf(0));				
			titulos.getTINTEGSVP().add(titulo);
			
			
			//TInteg
			ttits.setTTITULOS(titulos);

			
	        File file = new File("d:\\teste.xml");
	        JAXBContext jaxbContext = JAXBContext.newInstance(TTITS.class);
	        Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
	        // With JAXB_FORMATTED_OUTPUT set to true, the marshaller indents the XML and breaks it
	        // over lines.
	        jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
	        // Output goes to standard output, and a JAXBException is only printed, so the method
	        // then returns normally.
	        jaxbMarshaller.marshal(ttits, System.out);
			
		} catch (JAXBException e) {
			e.printStackTrace();
		}
		
	}

}
