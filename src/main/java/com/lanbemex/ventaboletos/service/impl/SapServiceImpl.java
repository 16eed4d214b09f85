/*
 * Sends FechamentoCntCorrenteVO records to an SAP integration REST endpoint and writes each one's
 * result status back through SapDAO, alongside plain CRUD on FechamentoCntcorrente. remessa reads
 * the endpoint URL and credential from configuration constants, posts each record flagged for
 * sending and maps the reply to a stored status. integracaoSapAutomatica repeatedly queries
 * pending records and sends them in non-manual mode, where send failures are logged instead of
 * thrown.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.dao.SapDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoCntcorrente;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.StatusIntegracaoSap;
import com.lanbemex.ventaboletos.exception.BusinessRuntimeException;
import com.lanbemex.ventaboletos.rest.IntegracaoSapRest;
import com.lanbemex.ventaboletos.service.SapService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.integracao.FechamentoCntCorrenteVO;

import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("sapService")
public class SapServiceImpl implements SapService {
	/**
	 * Names of configuration constants looked up through ConstanteDAO; both must exist with a
	 * non-empty value before remessa sends anything.
	 */
	private static final String INTEGRACAO_SAP_URL = "INTEGRACAO_SAP_URL";
	private static final String INTEGRACAO_SAP_CREDENCIAL = "INTEGRACAO_SAP_CREDENCIAL";
	private static final Logger log = Logger.getLogger(SapServiceImpl.class);
	
	@Autowired
	private SapDAO sapDAO;

	@Autowired
	private ConstanteDAO constanteDAO;

	@Override
	public List<FechamentoCntcorrente> obtenerTodos() {
		return sapDAO.obtenerTodos();
	}

	@Override
	public FechamentoCntcorrente obtenerID(Long id) {
		return sapDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public FechamentoCntcorrente suscribir(FechamentoCntcorrente entidad) {
		return sapDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public FechamentoCntcorrente actualizacion(FechamentoCntcorrente entidad) {
		return sapDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(FechamentoCntcorrente entidad) {
		sapDAO.borrar(entidad);

	}

	@Override
	public List<FechamentoCntCorrenteVO> obtenerTodosParaRemessa(Empresa empresa, Date dataDe, Date dataAte,
			String status) {

		// Delegates to the five-argument query with no PuntoVenta filter.
		return sapDAO.obtenerTodosParaRemessa(empresa, dataDe, dataAte, status, null);

	}

	@Override
	public List<FechamentoCntCorrenteVO> obtenerTodosParaRemessa(Empresa empresa, Date dataDe, Date dataAte,
			String status, PuntoVenta puntoVenta) {
		return sapDAO.obtenerTodosParaRemessa(empresa, dataDe, dataAte, status, puntoVenta);
	}

	@Override
	public int remessa(List<FechamentoCntCorrenteVO> fechamentos, boolean processoManual) throws BusinessRuntimeException, Exception {
		JSONObject integrado = null;
		int contador = 0;
		IntegracaoSapRest integracaoSapRest = IntegracaoSapRest.getInstance();

		// Both constants are read before the loop, so a missing one aborts the batch with a
		// BusinessRuntimeException before any record is sent.
		String credenciais = buscaConstante(INTEGRACAO_SAP_CREDENCIAL);
		String url = buscaConstante(INTEGRACAO_SAP_URL);
		

		for (FechamentoCntCorrenteVO fechamentoCntcorrente : fechamentos) {
			// Records with isEnviar false are skipped and are neither counted nor updated.
			if (fechamentoCntcorrente.isEnviar()) {
				log.debug("Enviando fechamento:" + fechamentoCntcorrente.getFechamentocntcorrenteId());
				integrado = integracaoSapRest.enviarIntegracaoSap(fechamentoCntcorrente, url, credenciais);

				// A null reply marks the record NAO_ENVIADO. In manual mode the exception is
				// thrown after that status is written; otherwise the loop moves on to the next
				// record.
				if (integrado == null) {
					atualizaFechamento(fechamentoCntcorrente.getFechamentocntcorrenteId(),
							StatusIntegracaoSap.NAO_ENVIADO.ordinal());
					log.error("Erro no envio/retorno da requisicao para integracao SAP do fechamentoID: "
							+ fechamentoCntcorrente.getFechamentocntcorrenteId());
				    tratarProcessoManual(processoManual, "Erro no envio/retorno da requisicao para integracao SAP do fechamentoID: %s", fechamentoCntcorrente);
					continue;
				} else if (integrado.getString("Integration").equals("S")) {
					atualizaFechamento(fechamentoCntcorrente.getFechamentocntcorrenteId(),
							StatusIntegracaoSap.INTEGRADO.ordinal());
					contador++;
				} else if (integrado.getString("Integration").equals("E")) {
					atualizaFechamento(fechamentoCntcorrente.getFechamentocntcorrenteId(),
							StatusIntegracaoSap.RECUSADO.ordinal());
					log.warn("Retorno enviado pelo SAP: \r\n" + integrado.getString("Message"));
					tratarProcessoManual(processoManual, "Fechamento: " + fechamentoCntcorrente.getFechamentocntcorrenteId() + "\r\n" + "Retorno enviado pelo SAP: \r\n" + integrado.getString("Message"), fechamentoCntcorrente);
				}
			}
		}
		return contador;
	}

	/**
	 * Throws only when processoManual is true. The message goes through String.format with the
	 * closing id as its argument: the null-reply text fills its %s with the id, while the
	 * rejection text already contains the id.
	 */
	private void tratarProcessoManual(boolean processoManual, String mensagem, FechamentoCntCorrenteVO fechamentoCntcorrente) {
	  if (processoManual) {
		throw new BusinessRuntimeException(String.format(mensagem, fechamentoCntcorrente.getFechamentocntcorrenteId()));
	  }
	}

	private boolean atualizaFechamento(Long fechamentocntcorrenteId, int status) throws Exception {
		// remessa ignores the boolean this returns.
		return sapDAO.atualizaFechamento(fechamentocntcorrenteId, status);
	}

	private String buscaConstante(String constanteString) {
		Constante constante = constanteDAO.buscarPorNomeConstante(constanteString);
		// A missing row, a null value and an empty string are all treated as not configured, and
		// the constant's name is passed along with the error message.
		if (constante == null || constante.getValorconstante() == null || constante.getValorconstante().isEmpty()) {
			throw new BusinessRuntimeException("Constante %s não cadastrada", constanteString);
		} else {
		  return constante.getValorconstante();
		}
	}

	@Override
	public void integracaoSapAutomatica() throws Exception {
		// Pending records are queried with status "2", a null company filter and a date range from
		// yesterday to the current moment.
		List<FechamentoCntCorrenteVO> listaPendente = obtenerTodosParaRemessa(null, DateUtil.getYesterdayDate(), new Date(), "2");
		
		// The loop repeats until a query comes back empty. Each pass sends the current list and
		// then queries again with a new current time as the end date.
		while (!listaPendente.isEmpty()){
			log.info("IntegracaoSap: Registro a enviar:" + listaPendente.size());
			this.remessa(listaPendente, false);
			listaPendente = obtenerTodosParaRemessa(null, DateUtil.getYesterdayDate(), new Date(), "2");
		}
	}
}
