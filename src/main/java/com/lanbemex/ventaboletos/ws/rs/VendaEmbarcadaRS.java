/*
 * Serves a POST endpoint that records an onboard sale from twenty-three path segments. It builds a
 * VendaEmbarcadaVO from them and hands it to VendaEmbarcadaService. The reply is a JSON-like
 * string with single quotes, carrying either the service's int result or one of three local codes.
 * Only the "normal" category is accepted, and dataCorrida must encode both a date and a time.
 */
package com.lanbemex.ventaboletos.ws.rs;

import com.lanbemex.ventaboletos.service.VendaEmbarcadaService;
import com.lanbemex.ventaboletos.vo.caja.VendaEmbarcadaVO;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

@Path("vendaEmbarcada")
public class VendaEmbarcadaRS {

	private static Logger log = Logger.getLogger(VendaEmbarcadaRS.class);

	/**
	 * These are response codes returned inside the reply string. For example, an unsupported
	 * category gives {'response':'5'}.
	 */
	private final int CATEGORIA_NAO_SUPORTADA = 5;
	private final int DATA_COM_FORMATO_INVALIDO = 6;
	private final int ERROR_NAO_SUPORTADO_INVALIDO = 7;

	@POST
	@Path("/gerarVenda/{numeroAssento}/{categoria}/{origemId}/{destinoId}/{servicoId}/{dataCorrida}/{dataVenda}/{preco}/{tipoVendaId}/{pontoVendaId}/{empresaCorridaId}/{estacaoId}/{usuarioId}/{empresaId}/{taxaEmbarque}/{pedagio}/{outros}/{seguro}/{rutaId}/{formaPagoId}/{classeServicoId}/{numFolioPreImpresso}/{serieImpFiscal}")
	@Produces(MediaType.APPLICATION_JSON)
	public String gerarVenda(@PathParam("numeroAssento") String numeroAssento,
			@PathParam("categoria") String categoria,
			@PathParam("origemId") Integer origemId,
			@PathParam("destinoId") Integer destinoId,
			@PathParam("servicoId") Integer servicoId,
			@PathParam("dataCorrida") String dataCorrida,
			@PathParam("dataVenda") String dataVenda,
			@PathParam("preco") BigDecimal preco,
			@PathParam("tipoVendaId") Integer tipoVendaId,
			@PathParam("pontoVendaId") Integer pontoVendaId,
			@PathParam("empresaCorridaId") Integer empresaCorridaId,
			@PathParam("estacaoId") Integer estacaoId,
			@PathParam("usuarioId") Integer usuarioId,
			@PathParam("empresaId") BigInteger empresaId,
			@PathParam("taxaEmbarque") BigDecimal importeTaxaEmbarque,
			@PathParam("pedagio") BigDecimal importePedagio,
			@PathParam("outros") BigDecimal importeOutros,
			@PathParam("seguro") BigDecimal importeSeguro,
			@PathParam("rutaId") Integer rutaId,
			@PathParam("formaPagoId") Integer formaPagoId, 
			@PathParam("classeServicoId") Integer classeServicoId, 
			@PathParam("numFolioPreImpresso") String numFolioPreImpresso, 
			@PathParam("serieImpFiscal") String serieImpFiscal) {
		// Every reply appends a code and "'}" to this prefix.
		String retornoJson = "{'response':'";

		try {

			int categoriaId = 1;
			// A category in any letter case, such as "NORMAL", passes this check and always maps
			// to category id 1. A null categoria throws NullPointerException, which the generic
			// catch turns into code 7.
			if ( !categoria.equalsIgnoreCase("normal")) {
				return retornoJson.concat(CATEGORIA_NAO_SUPORTADA + "'}" );
			}

			VendaEmbarcadaVO vendaEmbarcada = new VendaEmbarcadaVO();
			vendaEmbarcada.setUsuarioId(usuarioId);
			//Utilizando o id do usuario como cliente
			
			vendaEmbarcada.setClienteId(vendaEmbarcada.getUsuarioId());
			vendaEmbarcada.setCategoriaId(categoriaId);
			vendaEmbarcada.setCorridaId(servicoId);
			vendaEmbarcada.setDestinoId(destinoId);
			vendaEmbarcada.setOrigemId(origemId);
			vendaEmbarcada.setEmpresaCorridaId(empresaCorridaId);
			vendaEmbarcada.setTipoVentaId(tipoVendaId);
			vendaEmbarcada.setEmpresaId(empresaId);
			vendaEmbarcada.setPrecio(preco);
			vendaEmbarcada.setNumAsiento(numeroAssento);
			vendaEmbarcada.setPuntoVentaId(pontoVendaId);
			// empresaId.intValue() keeps only the low 32 bits of the BigInteger. A null empresaId
			// throws NullPointerException, which ends in code 7.
			vendaEmbarcada.setEmpresaPuntoVentaId(empresaId.intValue());
			vendaEmbarcada.setEstacionId(estacaoId);
			vendaEmbarcada.setRutaId(rutaId);
			vendaEmbarcada.setClaseServicioId(classeServicoId);
			vendaEmbarcada.setFormaPagoId(formaPagoId);

			// Slashes and colons cannot appear inside a path segment, so dataCorrida arrives as
			// dd_MM_yyyy__HH_mm_ss. The double underscore splits it into date and time. Each
			// single underscore is then replaced, with "/" in the date and ":" in the time, which
			// rebuilds "dd/MM/yyyy HH:mm:ss".
			String[] data = dataCorrida.split("__");
			if(data.length == 2) {
				// The parsed instant is wrapped in a java.sql.Date by its milliseconds. That same
				// value is then used for the trip time and the sale time.
				vendaEmbarcada.setFecCorrida(new Date(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(data[0].replace("_", "/").concat(" ").concat(data[1].replace("_", ":"))).getTime()));
				vendaEmbarcada.setFechorViaje(vendaEmbarcada.getFecCorrida());
				vendaEmbarcada.setFechorVenta(vendaEmbarcada.getFecCorrida());
				vendaEmbarcada.setMarcaId(empresaId.intValue());
			} else {
				// Any split that does not give exactly two parts, such as a string with no "__",
				// is answered with code 6.
				return retornoJson.concat(DATA_COM_FORMATO_INVALIDO + "'}" );
			}

			vendaEmbarcada.setImporteTaxaEmbarque(importeTaxaEmbarque);
			vendaEmbarcada.setImportePedagio(importePedagio);
			vendaEmbarcada.setImporteOutros(importeOutros);
			vendaEmbarcada.setImporteSeguro(importeSeguro);
			vendaEmbarcada.setNumFolioPreimpresso(numFolioPreImpresso);
			vendaEmbarcada.setSerieImpFiscal(serieImpFiscal);

			VendaEmbarcadaService vendaEmbarcadaService = (VendaEmbarcadaService)  
					AppContext.getApplicationContext().getBean("VendaEmbarcadaService");

			// The service's int result is sent back as the response code without being checked.
			int retornoVenda = vendaEmbarcadaService.gerarVendaEmbarcada(vendaEmbarcada);

			return retornoJson.concat(retornoVenda + "'}" );

		} catch (ParseException e) {
			log.error(e.getMessage(), e);
			return retornoJson.concat(DATA_COM_FORMATO_INVALIDO + "'}" );
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}

		return retornoJson.concat(ERROR_NAO_SUPORTADO_INVALIDO + "'}" );

	}
}
