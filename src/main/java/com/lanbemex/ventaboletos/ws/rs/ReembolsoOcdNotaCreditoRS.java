/*
 * Serves a GET endpoint that joins refund and credit-note records from two services into one XML
 * list. Four optional date parameters are parsed with "dd/MM/yyyy HH:mm:ss", and each becomes null
 * when it is missing or malformed. The same filters and the pago flag go to OCDService first, and
 * then to NotaCreditoVendaPacoteService. The second service's results are appended after the
 * first's.
 */
package com.lanbemex.ventaboletos.ws.rs;

import com.lanbemex.ventaboletos.service.NotaCreditoVendaPacoteService;
import com.lanbemex.ventaboletos.service.OCDService;
import com.lanbemex.ventaboletos.vo.reembolsoocdnotacredito.ReembolsoOcdNotaCreditoVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Path("/reembolsoocdnotacredito")
public class ReembolsoOcdNotaCreditoRS {

	/**
	 * This static formatter serves only as a source for its pattern. getDateFromString builds a
	 * new formatter from it on each call, so this shared instance never parses.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

	@GET
	@Produces(MediaType.APPLICATION_XML)
	public List<ReembolsoOcdNotaCreditoVO> busquedaDatosReembolsoOcdNotaCreditoRS(
			@QueryParam("fecinicial") String fecInicialParam, 
			@QueryParam("fecfinal") String fecFinalParam, 
			@QueryParam("fecpagamentoinicial") String fecPagamentoInicialParam, 
			@QueryParam("fecpagamentofinal") String fecPagamentoFinalParam, 
			@QueryParam("pago") Boolean indPago) {

		Date fecInicial = getDateFromString(fecInicialParam);
		Date fecFinal = getDateFromString(fecFinalParam);
		Date fecPagamentoInicial = getDateFromString(fecPagamentoInicialParam);
		Date fecPagamentoFinal = getDateFromString(fecPagamentoFinalParam);

		OCDService ocdService = 
				AppContext.getApplicationContext().getBean(OCDService.class);
		// indPago is a boxed Boolean, so it is null when the pago parameter is absent, and it is
		// passed on in that state.
		List<ReembolsoOcdNotaCreditoVO> result = ocdService.busquedaDatosReembolsoOcdNotaCreditoRS(fecInicial, fecFinal, fecPagamentoInicial, fecPagamentoFinal, indPago);
		
		NotaCreditoVendaPacoteService notaCreditoVendaPacoteService = 
				AppContext.getApplicationContext().getBean(NotaCreditoVendaPacoteService.class);
		// addAll needs the list returned by OCDService to be modifiable, because the credit-note
		// records are added into that same list.
		result.addAll(notaCreditoVendaPacoteService.busquedaDatosReembolsoOcdNotaCreditoRS(fecInicial, fecFinal, fecPagamentoInicial, fecPagamentoFinal, indPago));
		
		return result;
	}

	/**
	 * A null argument makes parse throw NullPointerException, and a malformed string makes it
	 * throw ParseException. Both are caught and give null, so a filter is simply left unset.
	 */
	private Date getDateFromString(String dateString) {
		try {
			return new SimpleDateFormat(dateFormat.toPattern()).parse(dateString);
		} catch (Exception e) {
			return null;
		}
	}
}
