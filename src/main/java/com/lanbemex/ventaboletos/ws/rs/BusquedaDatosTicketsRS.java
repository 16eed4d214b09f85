/*
 * Serves a GET endpoint that returns package data, as XML, for six optional date filters: trip,
 * sale and change ranges, each with a start and an end. Each filter is parsed to a Date, or to
 * null when it is blank. The DAO is queried only when at least one filter is present. A malformed
 * value escapes as a ParseException.
 */
package com.lanbemex.ventaboletos.ws.rs;

import com.lanbemex.ventaboletos.dao.BusquedaDatosTicketDAO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.PacoteVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.apache.commons.lang.StringUtils;

@Path("")
public class BusquedaDatosTicketsRS {

	@GET
	@Path("/busquedadatostickets")
	@Produces(MediaType.APPLICATION_XML)
	public List<PacoteVO> busquedaDatosTickets(@QueryParam("fecinicial") String fechaIniParam, 
			@QueryParam("fecfinal") String fechaFinParam, 
			@QueryParam("fecventainicial") String fechaVentaIniParam, 
			@QueryParam("fecventafinal") String fechaVentaFinParam,
			@QueryParam("fecalteracaoinicial") String fechaAlteracaoIniParam, 
			@QueryParam("fecalteracaofinal") String fechaAlteracaoFinParam) 
					throws ParseException {

		// A new formatter is built on each call, so the non-thread-safe SimpleDateFormat is never
		// shared between requests. It is lenient by default, so an out-of-range field rolls over
		// and is not rejected.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); 

		// A null or blank parameter becomes null and is not parsed. A non-blank value that does
		// not match "dd/MM/yyyy HH:mm:ss" throws ParseException out of the method.
		Date fecInicial = StringUtils.isNotBlank(fechaIniParam) ? sdf.parse(fechaIniParam) : null;
		Date fecFinal = StringUtils.isNotBlank(fechaFinParam) ? sdf.parse(fechaFinParam) : null;
		Date fecVentaInicial = StringUtils.isNotBlank(fechaVentaIniParam) ? sdf.parse(fechaVentaIniParam) : null;
		Date fecVentaFinal = StringUtils.isNotBlank(fechaVentaFinParam) ? sdf.parse(fechaVentaFinParam) : null;
		Date fecAlteracaoInicial = StringUtils.isNotBlank(fechaAlteracaoIniParam) ? sdf.parse(fechaAlteracaoIniParam) : null;
		Date fecAlteracaoFinal = StringUtils.isNotBlank(fechaAlteracaoFinParam) ? sdf.parse(fechaAlteracaoFinParam) : null;

		// The variable stays null when every filter is absent, so the endpoint then returns no
		// list at all rather than an empty one.
		List<PacoteVO> pacotes = null;

		// This guard keeps the DAO from running a query with no date restriction.
		if ( isParametrosInformado(fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, fecAlteracaoInicial, fecAlteracaoFinal) ) {

			BusquedaDatosTicketDAO pacoteDao = 
					(BusquedaDatosTicketDAO) AppContext.getApplicationContext().getBean("busquedaDatosTicketDAO");
			pacotes = pacoteDao.buscaDatosTickets( fecInicial, fecFinal, fecVentaInicial, fecVentaFinal, 
					fecAlteracaoInicial, fecAlteracaoFinal);
		}

		return pacotes;
	}

	/**
	 * Returns true as soon as any one of the six dates is non-null. For example, only
	 * fecVentaInicial being set is enough.
	 */
	private boolean isParametrosInformado(Date fecInicial, Date fecFinal, Date fecVentaInicial, Date fecVentaFinal, 
			Date fecAlteracaoInicial, Date fecAlteracaoFinal) {
		return (fecInicial != null 
				|| fecFinal != null 
				|| fecVentaInicial != null 
				|| fecVentaFinal != null
				|| fecAlteracaoInicial != null 
				|| fecAlteracaoFinal != null);
	}
}
