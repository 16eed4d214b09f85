/*
 * Records a change of contingency status for a company and state, and pushes the new status to
 * every configured contingency server before the history entry is saved.
 * salvarHistoricoContingencia first validates the entry. definirStatusContingencia then queries
 * each server and switches them only when every one answered with a different status; a null
 * result aborts with a BusinessException. When the new status is CONTINGENCIA, a notice is mailed
 * using the company's e-mail settings. If the mail fails, the entry is still saved with a note
 * added to its reason, and the exception is rethrown.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.LogHistoricoContingenciaDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.EmpresaEmail;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailConfig;
import com.lanbemex.ventaboletos.entidad.LogHistoricoContingencia;
import com.lanbemex.ventaboletos.enums.EAmbienteContingencia;
import com.lanbemex.ventaboletos.enums.EStatusContingencia;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.rest.ContingenciaClienteRest;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.ContingenciaService;
import com.lanbemex.ventaboletos.service.EmpresaEmailConfigService;
import com.lanbemex.ventaboletos.service.EmpresaEmailService;
import com.lanbemex.ventaboletos.utilerias.SendMail;
import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.mail.AuthenticationFailedException;
import javax.mail.SendFailedException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("contingenciaService")
public class ContingenciaServiceImpl implements ContingenciaService {

	/**
	 * Name of the constant that holds the support address, which receives a copy of the notice.
	 */
	private static final String EMAIL_SUPORTE_SCO_LANBEMEX = "EMAIL_SUPORTE_LANBEMEX";


	private static final Logger log =Logger.getLogger(ContingenciaServiceImpl.class);
	
	@Autowired
	private LogHistoricoContingenciaDAO histContingenciaDAO;
	
	@Autowired
	private EmpresaEmailService empresaEmailService;
	
	@Autowired
	private EmpresaEmailConfigService empresaEmailConfigService;
	
	@Autowired
	private ConstanteService constanteService;
	
	@Override
	public List<LogHistoricoContingencia> buscarHistorico(Integer empresaID, Integer estadoID) {
		return histContingenciaDAO.buscarHistorico(empresaID, estadoID);
	}

	@Transactional
	@Override
	public LogHistoricoContingencia salvarHistoricoContingencia(LogHistoricoContingencia historicoCont) throws BusinessException, SendFailedException, AuthenticationFailedException {
		// The user and time are stamped before validation, so they are set on the entry even when
		// a required field is missing.
		historicoCont.setUsuario(UsuarioLogado.getUsuarioLogado());
		historicoCont.setDataHora(Calendar.getInstance().getTime());
		if(historicoCont.getEmpresa() == null){
			throw new BusinessException("NÃO é possível salvar sem a empresa");
		}
		if(historicoCont.getEstado() == null){ 
			throw new BusinessException("NÃO é possível salvar sem o estado referente");
		}
		if(historicoCont.getMotivo() == null){
			throw new BusinessException("NÃO é possível salvar sem o motivo referente");
		}
		try{
			// Null means at least one server could not be queried or already reports the requested
			// status (nothing is switched), or could not be switched; the history is not saved.
			Integer retorno = definirStatusContingencia(historicoCont);		
			if(retorno == null){
				throw new BusinessException(" entre em contato com o administrador do sistema." );
			}else{
				// The notice is mailed only on a switch into contingency; a switch to any other
				// status saves the entry without e-mail.
				if(EStatusContingencia.CONTINGENCIA.equals(getStatusContingencia(historicoCont))){
					enviaEmail(historicoCont);
				}
			}
		}catch (SendFailedException e ) {
			// Under the annotation's default rollback rules, a checked exception like this one
			// does not roll back the transaction. The entry saved here, with its amended reason,
			// therefore persists while the caller still receives the error.
			setMotivoNaoTrocaStatus(historicoCont, e);
			histContingenciaDAO.suscribir(historicoCont);
			throw e;
		} catch (AuthenticationFailedException e) {
			setMotivoNaoTrocaStatus(historicoCont, e);
			histContingenciaDAO.suscribir(historicoCont);
			throw e;
		}
		
		return histContingenciaDAO.suscribir(historicoCont);
		
	}
	
	/**
	 * The reason cannot be null here, because salvarHistoricoContingencia rejects entries without
	 * one before anything is sent. The note is appended directly after the existing text.
	 */
	private void setMotivoNaoTrocaStatus(LogHistoricoContingencia historicoCont, Exception e){
		log.error(String.format("Erro no envio de e-mail de contingência da empresa %s para o estado %s.", historicoCont.getEmpresa().getEmpresaId() ,historicoCont.getEstado()), e);
		String motivo = historicoCont.getMotivo();
		motivo= motivo.concat("**Problema no envio de E-mail de notificação. Favor checar.");
		historicoCont.setMotivo(motivo);
	}
	
	
	
	private Integer definirStatusContingencia(LogHistoricoContingencia historicoCont){
		// The requested status as an Integer; it is compared below with each server's answer and
		// returned on success.
		Integer statusEnviado = Integer.valueOf(historicoCont.getStatus());
		// Server URLs come from the constants matched by the like search on BPE_URL_CONTIG_. When
		// none match, the single BPE_URL constant is used.
		List<Constante> constantesContig = constanteService.buscarPorNomeConstanteLike("BPE_URL_CONTIG_");
		if(CollectionUtils.isEmpty(constantesContig)){
			Constante constanteBPeURL = constanteService.buscarPorNomeConstante("BPE_URL");
			constantesContig.add(constanteBPeURL);
		}
		HashMap<Constante,Integer> retornos = new HashMap<Constante, Integer>();
		
		for(Constante constante:constantesContig){
			try {
				String url = constante.getValorconstante();
				// Each server is asked for its current status, given the state code, the
				// environment and the company's cnpj passed through
				// StringHelper.retornaSomenteNumeros.
				Integer retorno = ContingenciaClienteRest.getInstance().consultar(url, historicoCont.getEstado().getCveestado(), historicoCont.getAmbiente().toString(), StringHelper.retornaSomenteNumeros(historicoCont.getEmpresa().getCnpj()));
				// A server whose query throws is kept in the map with no answer, so it blocks the
				// switch in the next check.
				retornos.put(constante, retorno);
			} catch (Exception e) {
				log.error("", e);
				retornos.put(constante, null);
			}
		}
		
		// Stops if any server failed to answer or already has the requested status
		for(Map.Entry<Constante, Integer> entry: retornos.entrySet()){
			// Example: if status 1 is requested and one server answers 0 while another answers 1,
			// this returns null, so no server is switched and the history is not saved.
			if(entry.getValue() == null || (entry.getValue() != null && entry.getValue().equals(statusEnviado))){
				log.info("O Servidor:"+entry.getKey().getValorconstante() + "enviou: "+ statusEnviado + " recebeu "+ entry.getValue());
				return null;
			}
		}
		
		// Every server receives the new status; a server that fails to set it (no answer or an
		// exception) makes the method return null once all were tried, so no success is reported.
		boolean falhou = false;
		for(Constante constante:constantesContig){
			try {
				String bpeURL = constante.getValorconstante();
				// Example: with two servers, if the first accepts the status and the second
				// throws, the first stays switched and the method still returns null.
				Integer retorno = ContingenciaClienteRest.getInstance().definir(bpeURL, historicoCont.getEstado().getCveestado(), historicoCont.getAmbiente().toString(), StringHelper.retornaSomenteNumeros(historicoCont.getEmpresa().getCnpj()), Integer.valueOf(historicoCont.getStatus()));
				log.info("Servidor:" + bpeURL + " status:" + retorno);
				if(retorno == null){
					falhou = true;
				}
			} catch (Exception e) {
				log.error("", e);
				falhou = true;
			}
		}
		return falhou ? null : statusEnviado;
	}
	
	private EStatusContingencia getStatusContingencia(LogHistoricoContingencia historicoCont){
		return EStatusContingencia.getStatusContingencia(Integer.valueOf(historicoCont.getStatus()));
	}
	
	private void enviaEmail(LogHistoricoContingencia historicoCont) throws SendFailedException, AuthenticationFailedException {

		// The company's e-mail data, its SMTP settings and the optional support copy address are
		// each looked up separately, and any of them may be absent.
		EmpresaEmail empresaEmail = empresaEmailService.buscarPorEmpresa(historicoCont.getEmpresa());

		EmpresaEmailConfig empresaEmailConfig = empresaEmailConfigService
				.buscarPorEmpresa(historicoCont.getEmpresa());

		Constante emailSuporRJConstante = this.constanteService
				.buscarPorNomeConstante(EMAIL_SUPORTE_SCO_LANBEMEX);

		String emailSuporRJ = (emailSuporRJConstante != null) ? emailSuporRJConstante.getValorconstante() : null;

		// The mail is sent only when every listed setting is present. Otherwise the method returns
		// quietly and the status change still counts as a success.
		if (empresaEmail != null && empresaEmailConfig != null && empresaEmailConfig.getIndAutenticacao() != null
				&& empresaEmail.getEmailDe() != null && empresaEmailConfig.getTipoAutorizacao() != null
				&& empresaEmailConfig.getSmtp() != null && empresaEmailConfig.getSenha() != null
				&& empresaEmailConfig.getSmtpPorta() != null && empresaEmailConfig.getSmtpEmail() != null
				&& empresaEmail.getDestinatario() != null) {
			SendMail mail = new SendMail();
			mail.setAuth(empresaEmailConfig.getIndAutenticacao());
			if (StringUtils.isNotEmpty(empresaEmailConfig.getTipoAutorizacao())) {
				// Enum.valueOf needs the stored text to match an AuthType name exactly, or it
				// throws IllegalArgumentException.
				mail.setAuthType(SendMail.AuthType.valueOf(empresaEmailConfig.getTipoAutorizacao()));
			}
			mail.setEmailFrom(empresaEmail.getEmailDe());
			mail.setSmtpHost(empresaEmailConfig.getSmtp());
			mail.setSmtpPassword(empresaEmailConfig.getSenha());
			mail.setSmtpPort(empresaEmailConfig.getSmtpPorta());
			mail.setSmtpUser(empresaEmailConfig.getSmtpEmail());
			mail.setSubject("Contingência Off-line BP-e");
			mail.setText(getMensagem(historicoCont));
			mail.setEmailTo(empresaEmail.getDestinatario());
			// The support address from the constant is added through setEmailToCO only when it is
			// not blank.
			if (StringUtils.isNotBlank(emailSuporRJ))
				mail.setEmailToCO(emailSuporRJ);

			mail.send();
		}
	}

	/**
	 * Builds the notice body from the company name, the state code and the environment description
	 * from EAmbienteContingencia, followed by fixed text about using offline contingency.
	 */
	private String getMensagem(LogHistoricoContingencia historicoContingencia){
		StringBuilder mensagem = new StringBuilder();
		mensagem.append(String.format("A empresa %s está com a emissão do BP-e em contingência off-line para a UF %s no ambiente de %s. ",
				      historicoContingencia.getEmpresa().getNombempresa(),
				      historicoContingencia.getEstado().getCveestado(),
				      EAmbienteContingencia.getAmbienteContingencia(historicoContingencia.getAmbiente()).getDescricao()));
		mensagem.append("A emissão em contingência deve ser tratada como exceção, sendo que a regra deve ser a emissão com autorização em tempo real.");
		mensagem.append("O Fisco poderá solicitar esclarecimentos, e até mesmo restringir ao contribuinte a utilização da modalidade de contingência off-line, caso seja identificado que o emissor do BP-e utiliza a contingência em demasia e sem justificativa aceitável, quando comparado a outros contribuintes em situação similar.");
		mensagem.append("Na utilização de contingência off-line, o contribuinte assume o risco de perda da informação dos ");
		mensagem.append("BP-e emitidos em contingência, até que os mesmos constem da base de dados do Fisco.");
		return mensagem.toString();
	}

}
