/*
 * Serves two GET endpoints that return cashier data from CajaDAO, as XML, for a date range given
 * as dd-MM-yyyy strings. Each bound that is missing or unparsable falls back to the current date,
 * so with no parameters both bounds are today. Each endpoint looks up the DAO bean by name on
 * every call.
 */
package com.lanbemex.ventaboletos.ws.rs;

import com.lanbemex.ventaboletos.dao.CajaDAO;
import com.lanbemex.ventaboletos.vo.caja.CajaDetalleVO;
import com.lanbemex.ventaboletos.vo.caja.CajaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

import org.apache.commons.lang.StringUtils;

@Path("/")
public class CajaRS {

	@Path("/cajas")
	@GET
	@Produces(MediaType.APPLICATION_XML)
	public List<CajaVO> buscarCaja(@QueryParam("yaCerrado") boolean yaCerrado,@QueryParam("fecDesde") String fecDesde,@QueryParam("fecHasta") String fecHasta){
		
		// A primitive boolean query parameter defaults to false when absent, so the default caller
		// asks with yaCerrado false.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date fecDesdeD = new Date();
		Date fecHastaD = new Date(); 
				
		// The two bounds are parsed in separate try blocks, so a bad fecDesde still lets fecHasta
		// be parsed, and the reverse.
		try {
			fecDesdeD = StringUtils.isBlank(fecDesde)?new Date():sdf.parse(fecDesde);
		} catch (Exception e) {}
		try {
			fecHastaD = StringUtils.isBlank(fecHasta)?new Date():sdf.parse(fecHasta);
		} catch (Exception e) {}
		
		CajaDAO cajaDAO = 
				(CajaDAO) AppContext.getApplicationContext().getBean("cajaDAO");
	
		return cajaDAO.buscarCajaFecha(yaCerrado, fecDesdeD, fecHastaD);
	}

	@Path("/detalleCajas")
	@GET
	@Produces(MediaType.APPLICATION_XML)
	public List<CajaDetalleVO> buscarDetalleCaja(@QueryParam("fecDesde") String fecDesde,
												 @QueryParam("fecHasta") String fecHasta, 
												 @QueryParam("sembilhetesPacote") String sembilhetesPacote){
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date fecDesdeD = new Date();
		Date fecHastaD = new Date(); 
		// A missing sembilhetesPacote parameter means false.
		Boolean bSembilhetesPacote = Boolean.FALSE;
				
		try {
			fecDesdeD = StringUtils.isBlank(fecDesde)?new Date():sdf.parse(fecDesde);
		} catch (Exception e) {}
		try {
			fecHastaD = StringUtils.isBlank(fecHasta)?new Date():sdf.parse(fecHasta);
		} catch (Exception e) {}
		// Boolean.valueOf gives true only for "true" in any letter case. For example, "TRUE" gives
		// true, while "1" or "yes" give false.
		try {
			bSembilhetesPacote = StringUtils.isBlank(sembilhetesPacote)?Boolean.FALSE:Boolean.valueOf(sembilhetesPacote);
		} catch (Exception e) {}		
		
		// The DAO receives both bounds as full Date values that include the current time of day
		// whenever a fallback was used.
		CajaDAO cajaDAO = 
				(CajaDAO) AppContext.getApplicationContext().getBean("cajaDAO");
	
		return cajaDAO.buscarDetalleCaja(fecDesdeD, fecHastaD, bSembilhetesPacote);
	}		
}
