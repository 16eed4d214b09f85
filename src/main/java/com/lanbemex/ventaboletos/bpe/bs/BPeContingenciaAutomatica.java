/*
 * Switches BPe issuance for one company, state and environment between normal and contingency mode
 * on remote admin REST servers, driven by counted Sefaz timeouts. verificarTimeoutVendaBpe is the
 * entry point: when the BPE_CONTINGENCIA_AUTOMATICA constant is on, it first resets records the
 * DAO reports as expired, then counts a timeout on a persisted BPeContAutomatica. Once that count
 * reaches the configured limit, it asks each configured server to switch to contingency and stores
 * an exit time. Every REST call returns the tpEmis the server reports, and each database change
 * runs in its own local transaction. Public entry points are synchronized on the single instance.
 */
package com.lanbemex.ventaboletos.bpe.bs;

import br.com.lanbemex.bpe.BpeResultMsgRecepcao;
import br.com.lanbemex.classes.RecepcaoBean;
import br.com.lanbemex.status.ResultadoConsultaContingenciaBPe;

import com.google.gson.Gson;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.configuracion.hibernate.DB;
import com.lanbemex.ventaboletos.dao.BPeContAutomaticaDao;
import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.dao.LogHistoricoContingenciaDAO;
import com.lanbemex.ventaboletos.dao.utileria.UtileriaDao;
import com.lanbemex.ventaboletos.entidad.BPeContAutomatica;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.entidad.LogHistoricoContingencia;
import com.lanbemex.ventaboletos.entidad.Usuario;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.BufferedReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

import solsatec.RequisicionHttpToJSON;
import solsatec.RequisicionHttpToJSON.ETipoEnvio;

public class BPeContingenciaAutomatica {
	
	/**
	 * tpEmis codes exchanged with the admin servers: 1 means normal issuance, 2 means contingency.
	 * Comparisons use equals on the boxed value, so a null server reply matches neither.
	 */
	public enum TipoEmissao {
		NORMAL(1),
		CONTINGENCIA(2);
		
		private Integer status;

		private TipoEmissao(Integer status) {
			this.status = status;
		}

		public Integer getStatus() {
			return status;
		}
	}

	
	private static Logger log = Logger.getLogger(BPeContingenciaAutomatica.class);

	/**
	 * Created lazily by getInstance, which is synchronized so concurrent first calls build only
	 * one instance.
	 */
	private static BPeContingenciaAutomatica INSTANCE;
	
	/**
	 * Credentials in user:password form, Base64-encoded by getAuthorization into the Basic header
	 * of every request.
	 */
	private static final String CREDENCIAIS = "USUARIO:SENHA";
	/**
	 * Appended to each server base URL: this path is read with GET, and the next one changes the
	 * mode with POST.
	 */
	private static final String PATH_CONSULTA_STATUS = "/BPeRS/rest/adm/contingencia/tipoEmissaoEmpresa";
	private static final String PATH_DEFINIR_STATUS = "/BPeRS/rest/adm/contingencia/definirTipoEmissaoEmpresa";
	
	private BPeContingenciaAutomatica() {
		
	}
	
	public static synchronized BPeContingenciaAutomatica getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new BPeContingenciaAutomatica();
		}
		return INSTANCE;
	}
	
	/**
	 * Reads one server's current tpEmis for uf, ambiente and cnpj. Any failure (connection,
	 * parsing) is logged and yields null, which getStatusServidores uses to leave that server out
	 * of its map.
	 */
	private Integer consultar (String url, String uf, Integer ambiente, String cnpj) {
		
		try {
			Integer status = enviarRequisicao(getURI(url, PATH_CONSULTA_STATUS, uf, ambiente, cnpj), ETipoEnvio.GET);
			// Only code 2 is logged as "Contingencia"; every other value is logged as Normal.
			log.info(String.format("%s - Status Sefaz: %s - URL Servidor: %s", getLabelLog(), Integer.valueOf(TipoEmissao.CONTINGENCIA.getStatus()).equals(status) ? "Contingencia" : "Normal", url));
			return status;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		return null;
	}
	
	/**
	 * Asks one server to set tpEmis to idStatus and returns the mode the server reports back.
	 * Callers compare that reply with the requested code to decide whether a history row is
	 * written; the method returns null on failure.
	 */
	private Integer definir (String url, String uf, Integer ambiente, String cnpj, Integer idStatus) {
		
		try {
			Integer status = enviarRequisicao(getURI(url, PATH_DEFINIR_STATUS, uf, ambiente, cnpj, idStatus), ETipoEnvio.POST);
			log.info(String.format("%s - Status Sefaz: %s - URL Servidor: %s", getLabelLog(), Integer.valueOf(TipoEmissao.CONTINGENCIA.getStatus()).equals(status) ? "Contingencia" : "Normal", url));
			return status;
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		return null;
	}
	
	/**
	 * Sends the request with the Basic header and parses the JSON reply. Exceptions propagate to
	 * consultar or definir, which log them and return null.
	 */
	@SuppressWarnings("deprecation")
	private Integer enviarRequisicao(String uri, ETipoEnvio tipoEnvio) throws Exception {
		BufferedReader br = new BufferedReader(RequisicionHttpToJSON.enviaRequisicao(uri, getAuthorization(), tipoEnvio));
		return getRetornoJSON(br);

	}
	
	/**
	 * Only tpEmis is taken from the parsed ResultadoConsultaContingenciaBPe; the rest of the reply
	 * is ignored.
	 */
	private Integer getRetornoJSON(BufferedReader reader) {
		ResultadoConsultaContingenciaBPe retorno = new Gson().fromJson(reader, ResultadoConsultaContingenciaBPe.class);
		return retorno.getTpEmis();
	}
	
	/**
	 * Builds the query without URL-encoding. Example: url "U", uf "SP", ambiente 2, cnpj "123"
	 * gives "U/BPeRS/rest/adm/contingencia/tipoEmissaoEmpresa?uf=SP&ambiente=2&cnpj=123".
	 */
	private String getURI(String url, String path, String uf, Integer ambiente, String cnpj) {
		StringBuilder uri = new StringBuilder();
		uri.append(url);
		uri.append(path);
		uri.append("?uf=").append(uf);
		uri.append("&ambiente=").append(ambiente);
		uri.append("&cnpj=").append(cnpj);
		return uri.toString();
	}
	
	/**
	 * Same query plus the requested mode, e.g. "...&cnpj=123&tpEmis=2" when asking for
	 * contingency.
	 */
	private String getURI(String url, String path, String uf, Integer ambiente, String cnpj, Integer idStatus) {
		StringBuilder uri = new StringBuilder();
		uri.append(getURI(url, path, uf, ambiente, cnpj));
		uri.append("&tpEmis=").append(idStatus);
		return uri.toString();
	}
	
	/**
	 * Encodes CREDENCIAIS using the platform default charset and prefixes "Basic ".
	 */
	private String getAuthorization() throws UnsupportedEncodingException {
		return new StringBuilder("Basic ").append(new String(Base64.encodeBase64(CREDENCIAIS.getBytes()))).toString();
	}
	
	/**
	 * Expired contingencies are reset first, so the server status read next already reflects them.
	 * A timeout is counted only when the reply matches "-1", the timeout/connection-reset flag is
	 * set, and at least one server still reports normal, so timeouts while already in contingency
	 * are not counted. Exceptions are logged and never reach the caller.
	 */
	public synchronized void verificarTimeoutVendaBpe(Empresa empresa, Estado estado, RecepcaoBean recepcao, BpeResultMsgRecepcao bpeResultMsgRecepcao, Integer usuarioId) {
		try {
			if (isPermiteContingenciaAtivadaTimeout()) {
				desativarContingenciaAutomatica(usuarioId);
				boolean isStatusNormal = isContemStatusNormal(recepcao, empresa);
				// contains passes for any substring of "-1", so a cStat of "-1", "-" or "1"
				// qualifies.
				if ("-1".contains(bpeResultMsgRecepcao.gettRetBPe().getCStat()) && bpeResultMsgRecepcao.getErroTimeoutConnectionReset() && isStatusNormal) {
					// The environment is the BPe's tpAmb parsed as Integer. The result is the
					// stored record, or a new unsaved one when none exists.
					BPeContAutomatica bpeContAutomatica = buscarBPeContAutomatica(empresa, estado, Integer.valueOf(recepcao.getTbpe().getInfBPe().getIde().getTpAmb()));
					incrementarQtde(bpeContAutomatica);
					ativarContingencia(bpeContAutomatica, usuarioId);
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * True as soon as any server that answered reports 1. Servers that failed are absent from the
	 * map, so if none answered the result is false and the timeout is not counted.
	 */
	private boolean isContemStatusNormal(RecepcaoBean recepcao, Empresa empresa) {
		Map<Constante, Integer> mStatusServidores = getStatusServidores(recepcao.getTbpe().getInfBPe().getIde().getUFIni().toString(), Integer.valueOf(recepcao.getTbpe().getInfBPe().getIde().getTpAmb()), empresa.getCnpj());
		if (mStatusServidores != null) {
			for (Integer status : mStatusServidores.values()) {
				if (TipoEmissao.NORMAL.getStatus().equals(status)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Clears the counters of expired records through the DAO, then loads the expired records and
	 * deactivates each one. The method does nothing when the feature constant is off.
	 */
	public synchronized void desativarContingenciaAutomatica (Integer usuarioId) { 
		try {
			if (isPermiteContingenciaAtivadaTimeout()) {
				BPeContAutomaticaDao.getInstance().limparContadoresBpeContAutomaticaVencidos(usuarioId);
				List<BPeContAutomatica> bpeContAutomaticasVencidas = BPeContAutomaticaDao.getInstance().carregarVencidos();
				for (BPeContAutomatica bpeContAutomaticaVencida : bpeContAutomaticasVencidas) {
					desativarContingencia(bpeContAutomaticaVencida, usuarioId);
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Each server still in contingency (2) is asked for normal (1); a server already at 1 is only
	 * logged as switched back through ADM. A history row is written only if at least one server
	 * confirmed 1. The record is marked inactive whatever the servers answered.
	 */
	private void desativarContingencia (BPeContAutomatica bpeContAutomatica, Integer usuarioId) {
		Map<Constante, Integer> mStatusServidores = getStatusServidores(bpeContAutomatica.getEstado().getCveestado(), bpeContAutomatica.getTipoAmb(), bpeContAutomatica.getEmpresa().getCnpj());
		boolean gravarLog = false;
		for (Entry<Constante, Integer> entry : mStatusServidores.entrySet()) {
			if (TipoEmissao.CONTINGENCIA.getStatus().equals(entry.getValue())) {
				Integer status = definir(entry.getKey().getValorconstante(), bpeContAutomatica.getEstado().getCveestado(), bpeContAutomatica.getTipoAmb(), bpeContAutomatica.getEmpresa().getCnpj(), TipoEmissao.NORMAL.getStatus());
				if (TipoEmissao.NORMAL.getStatus().equals(status)) {
					gravarLog = true;
				}
			} else if (TipoEmissao.NORMAL.getStatus().equals(entry.getValue())) {
				log.info(String.format("%s - Contingencia desativada via ADM - Servidor %s", getLabelLog(), entry.getKey().getValorconstante()));
			}
		}
		if (gravarLog) {
			gerarLogHistoricoContingencia(bpeContAutomatica, TipoEmissao.NORMAL.getStatus(), usuarioId);
		}
		limparFlagsContingenciaAutomatica(bpeContAutomatica, usuarioId);
	}
	
	/**
	 * Marks the record inactive with user and modification time. It rolls back on error only when
	 * this method opened the transaction itself.
	 */
	private synchronized void limparFlagsContingenciaAutomatica(
			BPeContAutomatica bpeContAutomatica, Integer usuarioId) {
		
		log.info(String.format("%s Contingencia Automatica desativada - Empresa %s - Estado %s", 
				getLabelLog(), bpeContAutomatica.getEmpresa().getEmpresaId(), bpeContAutomatica.getEstado().getCveestado()));
		
		boolean isLocalTransaction = DB.beginLocalTransaction();
		
		try {
			
			bpeContAutomatica.setActivo(Boolean.FALSE);
			bpeContAutomatica.setUsuarioId(usuarioId);
			bpeContAutomatica.setFecmodif(new Date());
			
			BPeContAutomaticaDao.getInstance().merge(bpeContAutomatica);
			
			DB.commitLocalTransaction(isLocalTransaction);
		
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			if (isLocalTransaction) {
				DB.rollbackTransaction();
			}
		}
	
	}

	/**
	 * Below the limit, the record is only saved with its incremented count. Example: with limit
	 * 15, a count of 14 is just stored, and the next timeout makes it 15 and triggers the switch.
	 * At the limit, every server not already at 2 is asked for contingency. The exit time and
	 * history row are set only if a server confirmed 2, then the record is saved active.
	 */
	private void ativarContingencia (BPeContAutomatica bpeContAutomatica, Integer usuarioId) {
		if (isLimiteTimeoutsAtingidos(bpeContAutomatica)) {
			Map<Constante, Integer> mStatusServidores = getStatusServidores(bpeContAutomatica.getEstado().getCveestado(), bpeContAutomatica.getTipoAmb(), bpeContAutomatica.getEmpresa().getCnpj());
			boolean gravarLog = false;
			for (Entry<Constante, Integer> entry : mStatusServidores.entrySet()) {
				if (!TipoEmissao.CONTINGENCIA.getStatus().equals(entry.getValue())) {
					Integer status = definir(entry.getKey().getValorconstante(), bpeContAutomatica.getEstado().getCveestado(), bpeContAutomatica.getTipoAmb(), bpeContAutomatica.getEmpresa().getCnpj(), TipoEmissao.CONTINGENCIA.getStatus());
					
					if (TipoEmissao.CONTINGENCIA.getStatus().equals(status)) {
						gravarLog = true;
					}
				}
			}
			if (gravarLog) {
				definirDataSaidaContingencia(bpeContAutomatica);
				gerarLogHistoricoContingencia(bpeContAutomatica, TipoEmissao.CONTINGENCIA.getStatus(), usuarioId);
			}
		}
		gravarBpeContAutomatica(bpeContAutomatica, usuarioId);
	}
	
	/**
	 * Saves the record as active. A record without an id gets one from BPE_CONT_AUTOMATICA_SEQ
	 * first.
	 */
	private synchronized void gravarBpeContAutomatica(
			BPeContAutomatica bpeContAutomatica, Integer usuarioId) {
		
		boolean isLocalTransaction = DB.beginLocalTransaction();
		
		try {
			
			if (bpeContAutomatica.getBpecontautomaticaId() == null) {
				// -1 marks a failed sequence lookup; in that case the method returns without
				// saving anything.
				Integer bpecontautomaticaId = -1;
				
				try {
					bpecontautomaticaId = Integer.parseInt(UtileriaDao.getInstancia().getSecuencia("BPE_CONT_AUTOMATICA_SEQ"));
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
				
				if (bpecontautomaticaId == -1) {
					log.info(String.format("%s - Nao foi possivel obter o codigo interno para gravacao do bpe contingencia automatica", getLabelLog()));
					return;
				}
				
				bpeContAutomatica.setBpecontautomaticaId(bpecontautomaticaId);
			}
			
			bpeContAutomatica.setActivo(Boolean.TRUE);
			bpeContAutomatica.setUsuarioId(usuarioId);
			bpeContAutomatica.setFecmodif(new Date());
			
			BPeContAutomaticaDao.getInstance().merge(bpeContAutomatica);
			
			DB.commitLocalTransaction(isLocalTransaction);
		
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			if (isLocalTransaction) {
				DB.rollbackTransaction();
			}
		}
	
	}
	
	/**
	 * The exit time is now plus BPE_TEMPO_REMOVE_CONTINGENCIA_AUTOMATICA minutes (5 when blank),
	 * with seconds set to zero. Example: 10:07:42 plus 5 gives 10:12:00. A non-numeric value
	 * throws NumberFormatException up to verificarTimeoutVendaBpe's catch, so the record is then
	 * not saved.
	 */
	private void definirDataSaidaContingencia (BPeContAutomatica bpeContAutomatica) {
		
		Calendar cDataAtual = Calendar.getInstance(LocaleUtil.getLocale());
		
		String valor = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("BPE_TEMPO_REMOVE_CONTINGENCIA_AUTOMATICA");
		
		Integer qtdeMinutosRemoveContingencia = StringUtils.isNotBlank(valor) ? Integer.valueOf(valor) : 5;
		
		cDataAtual.add(Calendar.MINUTE, qtdeMinutosRemoveContingencia);
		cDataAtual.set(Calendar.SECOND, 0);
		
		bpeContAutomatica.setDtSaida(cDataAtual.getTime());

		if (StringUtils.isBlank(valor)) {
			log.info(String.format("%s Valor Constante: %s nao identificado, valor padrao: 5", getLabelLog(), "BPE_TEMPO_REMOVE_CONTINGENCIA_AUTOMATICA"));
		}
		log.info(String.format("%s Valor Constante: %s: %s", getLabelLog(), "BPE_TEMPO_REMOVE_CONTINGENCIA_AUTOMATICA", valor));
		log.info(String.format("%s Saida da Contingencia Automatica definida para: %s - Empresa: %s - Estado: %s", 
				getLabelLog(), DateUtil.getStringDate(bpeContAutomatica.getDtSaida(), "dd/MM/yyyy HH:mm:ss"), bpeContAutomatica.getEmpresa().getEmpresaId(), bpeContAutomatica.getEstado().getCveestado()));
		
	}
	
	/**
	 * Writes one automatic history row with an id from LOG_HISTORICO_CONTINGENCIA_SEQ. The reason
	 * text is the activation message for status 2 and the deactivation message for any other
	 * status. The user is loaded from the session when an id is given, and stored as null
	 * otherwise.
	 */
	private void gerarLogHistoricoContingencia(
			BPeContAutomatica bpeContAutomatica, Integer status, Integer usuarioId) {

		boolean isLocalTransaction = DB.beginLocalTransaction();
		
		try {
			
			// -1 marks a failed sequence lookup; in that case no row is written.
			Long logHistoricoContingenciaId = -1L;
			
			try {
				logHistoricoContingenciaId = Long.parseLong(UtileriaDao.getInstancia().getSecuencia("LOG_HISTORICO_CONTINGENCIA_SEQ"));
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
			if (logHistoricoContingenciaId == -1) {
				log.info(String.format("%s - Nao foi possivel obter o codigo interno para gravacao do log de contingencia automatica", getLabelLog()));
				return;
			}
			
			if (usuarioId == null) {
				log.info(String.format(" Nao foi possivel obter o usuario, gravando usuarioId como null - BPe ContAutomatica ID =  %s", bpeContAutomatica.getBpecontautomaticaId()));				
			}
			
			LogHistoricoContingencia log = new LogHistoricoContingencia();
			
			log.setLogHistoricoContingenciaId(logHistoricoContingenciaId);
			log.setAmbiente(bpeContAutomatica.getTipoAmb());
			log.setDataHora(new Date());
			log.setIndautomatica(true);
			log.setEmpresa(bpeContAutomatica.getEmpresa());
			log.setEstado(bpeContAutomatica.getEstado());
			log.setMotivo(TipoEmissao.CONTINGENCIA.getStatus().equals(status) ? "Contingencia automatica excesso timeout Sefaz ativada" : "Contingencia automatica timeout Sefaz desativada");
			log.setStatus(status.toString());
			log.setUsuario(usuarioId == null ? null : (Usuario) DB.session().get(Usuario.class, usuarioId));
			
			((LogHistoricoContingenciaDAO) AppContext.getApplicationContext().getBean("logHistoricoContingenciaDAO")).suscribir(log);
			
			DB.commitLocalTransaction(isLocalTransaction);
		
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			if (isLocalTransaction) {
				DB.rollbackTransaction();
			}
		}
		
	}
	
	/**
	 * The limit comes from BPE_QTDE_TIMEOUT_SEFAZ, or 15 when blank, and is reached when the count
	 * is greater than or equal to it. A non-numeric value throws NumberFormatException.
	 */
	private boolean isLimiteTimeoutsAtingidos (BPeContAutomatica bpeContAutomatica) {

		String valor = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("BPE_QTDE_TIMEOUT_SEFAZ");
		
		Integer qtdeTimeoutLimite = StringUtils.isNotBlank(valor) ? Integer.valueOf(valor) : 15;
		
		boolean isLimiteTimeoutsAtingidos = bpeContAutomatica.getQtdeTimeout() >= qtdeTimeoutLimite;
		
		if (StringUtils.isBlank(valor)) {
			log.info(String.format("%s Valor Constante: %s nao identificado, valor padrao: 15", getLabelLog(), "BPE_QTDE_TIMEOUT_SEFAZ"));
		}
		log.info(String.format("%s - Valor Constante: %s: %s ", getLabelLog(), "BPE_QTDE_TIMEOUT_SEFAZ", valor));
		log.info(String.format("%s - Limite Timeout Atingido: %s - Empresa: %s - Estado: %s", getLabelLog(), isLimiteTimeoutsAtingidos ? "Sim" : "Nao", bpeContAutomatica.getEmpresa().getEmpresaId(), bpeContAutomatica.getEstado().getCveestado(), bpeContAutomatica.getQtdeTimeout()));
		log.info(String.format("%s - Limite Timeout Configurado: %s - Empresa: %s - Estado: %s", getLabelLog(), qtdeTimeoutLimite, bpeContAutomatica.getEmpresa().getEmpresaId(), bpeContAutomatica.getEstado().getCveestado(), bpeContAutomatica.getQtdeTimeout()));
				
		return isLimiteTimeoutsAtingidos;
		
	}
	
	/**
	 * Changes only the in-memory count; gravarBpeContAutomatica persists it afterwards.
	 */
	private synchronized void incrementarQtde (BPeContAutomatica bpeContAutomatica) {
		
		bpeContAutomatica.incrementarQtde();
		
		log.info(String.format("%s EmpresaId: %s - Estado: %s - Qtde timeout: %s ", getLabelLog(), bpeContAutomatica.getEmpresa().getEmpresaId(), bpeContAutomatica.getEstado().getCveestado(), bpeContAutomatica.getQtdeTimeout()));
	
	}
	
	/**
	 * Commons Lang toBoolean accepts "true", "on" or "yes" in any case. A blank or missing
	 * constant gives false, turning the whole feature off.
	 */
	private boolean isPermiteContingenciaAtivadaTimeout () {
		String valor = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarValor("BPE_CONTINGENCIA_AUTOMATICA");
		
		Boolean bpeContingenciaAutomatica = BooleanUtils.toBoolean(valor);
		
		if (StringUtils.isBlank(valor)) {
			log.info(String.format("%s Valor Constante %s nao identificado, valor padrao: Nao", getLabelLog(), "BPE_CONTINGENCIA_AUTOMATICA"));
		}
		log.info(String.format("%s - Configuracao constante %s ativada: %s", getLabelLog(), "BPE_CONTINGENCIA_AUTOMATICA", (bpeContingenciaAutomatica) ? "Sim" : "Nao"));
		
		return bpeContingenciaAutomatica;
	}
	
	/**
	 * When no record exists for this company, state and environment, the new one has a null id.
	 * gravarBpeContAutomatica uses that null id to allocate a sequence value.
	 */
	private BPeContAutomatica buscarBPeContAutomatica (Empresa empresa, Estado estado, Integer tipoAmb) {
		BPeContAutomatica bpeContAutomatica = BPeContAutomaticaDao.getInstance().buscarBPeContAutomatica(empresa, estado, tipoAmb);
		if (bpeContAutomatica == null) {
			bpeContAutomatica = new BPeContAutomatica();
			bpeContAutomatica.setEmpresa(empresa);
			bpeContAutomatica.setEstado(estado);
			bpeContAutomatica.setTipoAmb(tipoAmb);
		}
		return bpeContAutomatica;
	}
	
	private String getLabelLog () {
		return ":: ContingenciaAutomaticaTimeout :: ";
	}
	
	/**
	 * Queries every configured URL, skipping blank ones and leaving out servers whose query
	 * failed. The map can be empty but is never null, keyed by the constant holding each URL.
	 */
	public Map<Constante, Integer> getStatusServidores(String uf, Integer ambiente, String cnpj){
		Map<Constante, Integer> mStatusServidores = new HashMap<>();
		List<Constante> lsConstantes = getUrlsBpe();
		for (Constante constante : lsConstantes) {
			String url = constante.getValorconstante();
			if(StringUtils.isNotBlank(url)) {
				Integer status = consultar(constante.getValorconstante(), uf, ambiente, cnpj);
				if (status != null) mStatusServidores.put(constante, status);
			}
		}
		
		return mStatusServidores;
	}
	
	/**
	 * Uses every constant returned by the name search on "BPE_URL_CONTIG_". If there are none, it
	 * falls back to the single BPE_URL constant and returns an empty list when that is absent too.
	 */
	public List<Constante> getUrlsBpe() {
		
		List<Constante> lsUrls = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarPorNomeConstanteLike("BPE_URL_CONTIG_");
		if (lsUrls == null || lsUrls.isEmpty()) {
			lsUrls = new ArrayList<>();
			Constante bpeUrl = ((ConstanteDAO) AppContext.getApplicationContext().getBean("constanteDAO")).buscarPorNomeConstante("BPE_URL");
			if (bpeUrl != null) {
				lsUrls.add(bpeUrl);
			}
		}
		return lsUrls;
	}
	
}
