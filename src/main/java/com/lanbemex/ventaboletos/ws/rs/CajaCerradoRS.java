/*
 * Serves two GET endpoints under /cajas that return, as XML, closed-cashier user data from CajaDAO
 * for a given day. When the fecha parameter is missing or cannot be parsed, the current date is
 * used. The cerrados query also takes optional user and shift keys, and each one defaults to "*"
 * when absent.
 */
package com.lanbemex.ventaboletos.ws.rs;

import com.lanbemex.ventaboletos.dao.CajaDAO;
import com.lanbemex.ventaboletos.vo.caja.UsuarioVO;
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

@Path("/cajas")
public class CajaCerradoRS {

	@GET
	@Path("/cerrados")
	@Produces(MediaType.APPLICATION_XML)
	public List<UsuarioVO> buscarCajaCerrado(@QueryParam("fecha")String fecha, @QueryParam("cveusuario")String cveusuario, @QueryParam("turnoid")String turnoid) {
		// Dates are read with hyphens as dd-MM-yyyy, which differs from the slash pattern used by
		// the other resources.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date fec = new Date();
		// A blank fecha gives the current date. A parse failure leaves fec at the current date set
		// on the line above, so a bad value never reaches the caller as an error.
		try {
			fec = StringUtils.isBlank(fecha)?new Date():sdf.parse(fecha);
		} catch (Exception e) {}
		
		// A missing query parameter arrives as null and is replaced with "*" before it goes to the
		// DAO. An empty string is kept as it is.
		if (cveusuario == null) cveusuario = "*";
		if (turnoid == null) turnoid = "*";
		
		CajaDAO cajaDAO = 
				(CajaDAO) AppContext.getApplicationContext().getBean("cajaDAO");
		
		return cajaDAO.buscarCajaCerrado(fec, cveusuario, turnoid);
	}
	
	@GET
	@Path("/usuarios")
	@Produces(MediaType.APPLICATION_XML)
	public List<UsuarioVO> buscarUsuarioCerrado(@QueryParam("fecha")String fecha) {
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date fec = new Date();
		// This uses the same fallback as buscarCajaCerrado: a blank or unparsable fecha leaves fec
		// at the current date.
		try {
			fec = StringUtils.isBlank(fecha)?new Date():sdf.parse(fecha);
		} catch (Exception e) {}

		CajaDAO cajaDAO = 
				(CajaDAO) AppContext.getApplicationContext().getBean("cajaDAO");
		
		return cajaDAO.buscarUsuarioCerrado(fec);
	}

}
