/*
 * Serves a GET endpoint that returns, as XML, the client records that ClientePacoteDAO finds for
 * the cpfcnpj query parameter. The DAO is fetched by bean name from the Spring context on every
 * request, so the context must already be set in AppContext. Any failure is logged and turned into
 * an HTTP 500 response.
 */
package com.lanbemex.ventaboletos.ws.rs;

import com.lanbemex.ventaboletos.dao.ClientePacoteDAO;
import com.lanbemex.ventaboletos.vo.busquedapacotes.ClientePacoteVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.List;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.log4j.Logger;

@Path("")
public class BusquedaDatosClientePacoteRS {

	private static Logger log = Logger.getLogger(BusquedaDatosClientePacoteRS.class);

	/**
	 * Datos del Cliente que compro el paquete/guia colectiva
	 * 
	 * @param cpfCnpjParam
	 * @return lista con los datos de cliente
	 */
	@GET
	@Path("/busquedadatosclientepacote")
	@Produces(MediaType.APPLICATION_XML)
	public List<ClientePacoteVO> busquedaDatosClientePacote(@QueryParam("cpfcnpj") String cpfCnpjParam) {

		try {
			// getBean throws if no bean named "clientePacoteDAO" exists, and that exception is
			// handled by the catch below like any DAO failure.
			ClientePacoteDAO clientePacoteDao  = 
					(ClientePacoteDAO) AppContext.getApplicationContext().getBean("clientePacoteDAO");

			// The parameter is passed on unchanged, so it is null when the request has no cpfcnpj
			// query parameter.
			return clientePacoteDao.busquedaDatosClientePacote(cpfCnpjParam);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// The cause is wrapped so that JAX-RS answers with status 500 instead of an empty or
			// partial list.
			throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
		}
	}
}
