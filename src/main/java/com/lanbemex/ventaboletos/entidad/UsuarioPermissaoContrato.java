/*
 * Maps one row of the USUARIO_PERMISSAO_CONTRATO table to a plain JPA entity that records, for one
 * user id, a set of yes/no permission flags together with audit data (who last changed the row and
 * when) and an activo flag. The persistence provider builds instances through the no-argument
 * constructor and fills the fields directly, while application code can use either the full
 * constructor or the setters. The primary key comes from a database sequence, one value per
 * insert. No method here checks or combines flags: each getter and setter only reads or writes its
 * own field, so any rule about which flags go together lives in the code that uses this entity.
 */
package com.lanbemex.ventaboletos.entidad;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * The sequence generator is declared on the class and referenced by name from the id field. With
 * allocationSize = 1 the provider asks the sequence for a new value on every insert instead of
 * reserving a block, so the database sequence must increment by 1 for the two to agree.
 */
@Entity
@SequenceGenerator(name = "USUARIO_PERMISSAO_CONTRATO_SEQ", sequenceName = "USUARIO_PERMISSAO_CONTRATO_SEQ", allocationSize = 1)
@Table(name = "USUARIO_PERMISSAO_CONTRATO")
public class UsuarioPermissaoContrato implements Serializable {
	/**
	 * Fixed version number for Java serialization, so serialized instances stay compatible while
	 * it is unchanged even if fields are added; changing it makes earlier serialized forms
	 * unreadable.
	 */
	private static final long serialVersionUID = 5791139235435970534L;

	/**
	 * Because the mapping annotations sit on fields, JPA uses field access for this entity: the
	 * provider reads and writes these fields directly and does not call the getters or setters, so
	 * logic added to an accessor is skipped on load and save.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "USUARIO_PERMISSAO_CONTRATO_SEQ")
	@Column(name = "USUARIOPERMISSAOCONTRATO_ID")
	private Long usuarioPermissaoContratoId;

	/**
	 * Each permission flag is a primitive boolean, so a new instance starts with every flag false
	 * and grants nothing until one is set; a NULL in any of these columns has no primitive value
	 * to map to and cannot be loaded into the field.
	 */
	@Column(name = "ADQUIRIR_TICKET_CONFIRMADO")
	private boolean adquirirTicketConfirmado;

	@Column(name = "ADQUIRIR_TICKET_ABERTO")
	private boolean adquirirTicketAberto;

	@Column(name = "ADQUIRIR_BONO_TICKET")
	private boolean adquirirBonoTicket;

	@Column(name = "CANCELAR_BONO_TICKET")
	private boolean cancelarBonoTicket;

	@Column(name = "SOLICITAR_EXPRESSO")
	private boolean solicitarExpresso;

	@Column(name = "CONFIRMAR_EXPRESSO")
	private boolean confirmarExpresso;

	@Column(name = "ACEITAR_EXPRESSO")
	private boolean aceitarExpresso;

	@Column(name = "CONSULTA_EXPRESSO")
	private boolean consultaExpresso;

	@Column(name = "CONFIRMAR_TICKET_RESERVADO")
	private boolean confirmarTicketReservado;

	@Column(name = "APROVAR_EXPRESSO")
	private boolean aprovarExpresso;

	@Column(name = "ENCERRAR_EXPRESSO")
	private boolean encerrarExpresso;

	@Column(name = "CONSULTA_MOVIMENTO")
	private boolean consultaMovimento;

	@Column(name = "CONSULTAR_MOVIMENTO_GRUPO")
	private boolean consultarMovimentoGrupo;

	@Column(name = "CONSULTAR_EXTRATO")
	private boolean consultarExtrato;

	@Column(name = "FATURAMENTO")
	private boolean faturamento;

	@Column(name = "TRANSFERENCIA_VAGA")
	private boolean transferenciaVaga;

	@Column(name = "RELATORIO_TRANSFERENCIA_VAGA")
	private boolean relatorioTransferenciaVaga;

	@Column(name = "ADQUIRIR_BONO_EFETIVO")
	private boolean adquirirBonoEfetivo;

	@Column(name = "CONSULTA_BONO_EFETIVO")
	private boolean consultaBonoEfetivo;

	@Column(name = "RESGATAR_BONO_DINHEIRO")
	private boolean resgatarBonoDinheiro;

	@Column(name = "ALTERAR_SENHA")
	private boolean alterarSenha;

	@Column(name = "COMPRAR_AGORA")
	private boolean comprarAgora;

	@Column(name = "RESER_HR_COMPRAR_TICKET_TARDE")
	private boolean reserHrComprarTicketTarde;

	@Column(name = "MONITORAMENTO_CONTRATOS")
	private boolean monitoramentoContratos;

	@Column(name = "ADMINISTRAR_USUARIOS")
	private boolean administrarUsuarios;

	@Column(name = "MENSAGERIA")
	private boolean mensageria;

	@Column(name = "ENVIAR_MENSAGEM")
	private boolean enviarMensagem;

	@Column(name = "USUARIO_GRUPO")
	private boolean usuarioGrupo;

	@Column(name = "REL_EXPRESSOS_APROVADOS")
	private boolean relExpressosAprovados;

	@Column(name = "ADMINISTRAR_PERMISSAO")
	private boolean administrarPermissao;

	@Column(name = "REL_EXEC_VS_ORCAMENTO_GRUPO")
	private boolean relExecVsOrcamentoGrupo;

	@Column(name = "CANCELAMENTO_TICKET")
	private boolean cancelamentoTicket;

	@Column(name = "CONSULTA_MOVIMENTO_USUARIO")
	private boolean consultaMovimentoUsuario;

	@Column(name = "PREDESPACHAR_VIAGEM")
	private boolean predespacharViagem;

	@Column(name = "AGENCIA_VIAGEM")
	private boolean agenciaViagem;

	@Column(name = "CONTROLE_CHEGADA")
	private boolean controleChegada;

	@Column(name = "CRIACAO_ESCRITORIOS")
	private boolean criacaoEscritorios;

	@Column(name = "IMPRESSAO_TICKET")
	private boolean impressaoTicket;

	@Column(name = "ATRI_ESCRITORIO_USUARIO")
	private boolean atriEscritorioUsuario;

	@Column(name = "ATRI_CONSECUTIVOS_ESCRITORIO")
	private boolean atriConsecutivosEscritorio;

	@Column(name = "ATT_DADOS_CLIENTE")
	private boolean attDadosCliente;

	@Column(name = "MANIFESTO_PASSAGEIROS")
	private boolean manifestoPassageiros;

	@Column(name = "MONITORAMENTO_VIAGEM")
	private boolean monitoramentoViagem;

	/**
	 * Stored as a plain Integer column rather than a relationship, so loading this entity never
	 * fetches the user row, and the wrapper type lets the value be null.
	 */
	@Column(name = "USUARIO_ID")
	private Integer usuarioId;

	/**
	 * Nothing in this class fills this or the timestamp below; the caller must set both before
	 * saving if they are to reflect the change.
	 */
	@Column(name = "USUARIOMODIF_ID")
	private Integer usuarioModifId;

	/**
	 * TemporalType.TIMESTAMP keeps both date and time of day in the column, not just the date.
	 */
	@Column(name = "FECMODIF")
	@Temporal(TemporalType.TIMESTAMP)
	private Date fecModif;

	/**
	 * Stored like the permission flags; no method in this class reads it to hide or skip the row.
	 */
	@Column(name = "ACTIVO")
	private boolean activo;

	/**
	 * Null for a newly built instance until the provider assigns a sequence value when the entity
	 * is persisted.
	 */
	public Long getUsuarioPermissaoContratoId() {
		return usuarioPermissaoContratoId;
	}

	/**
	 * Plain read of the stored flag; because of field access the provider does not go through this
	 * or any other getter below.
	 */
	public boolean isAdquirirTicketConfirmado() {
		return adquirirTicketConfirmado;
	}

	public boolean isAdquirirTicketAberto() {
		return adquirirTicketAberto;
	}

	public boolean isAdquirirBonoTicket() {
		return adquirirBonoTicket;
	}

	public boolean isCancelarBonoTicket() {
		return cancelarBonoTicket;
	}

	public boolean isSolicitarExpresso() {
		return solicitarExpresso;
	}

	public boolean isConfirmarExpresso() {
		return confirmarExpresso;
	}

	public boolean isAceitarExpresso() {
		return aceitarExpresso;
	}

	public boolean isConsultaExpresso() {
		return consultaExpresso;
	}

	public boolean isConfirmarTicketReservado() {
		return confirmarTicketReservado;
	}

	public boolean isAprovarExpresso() {
		return aprovarExpresso;
	}

	public boolean isEncerrarExpresso() {
		return encerrarExpresso;
	}

	public boolean isConsultaMovimento() {
		return consultaMovimento;
	}

	public boolean isConsultarMovimentoGrupo() {
		return consultarMovimentoGrupo;
	}

	public boolean isConsultarExtrato() {
		return consultarExtrato;
	}

	public boolean isFaturamento() {
		return faturamento;
	}

	public boolean isTransferenciaVaga() {
		return transferenciaVaga;
	}

	public boolean isRelatorioTransferenciaVaga() {
		return relatorioTransferenciaVaga;
	}

	public boolean isAdquirirBonoEfetivo() {
		return adquirirBonoEfetivo;
	}

	public boolean isConsultaBonoEfetivo() {
		return consultaBonoEfetivo;
	}

	public boolean isResgatarBonoDinheiro() {
		return resgatarBonoDinheiro;
	}

	public boolean isAlterarSenha() {
		return alterarSenha;
	}

	public boolean isComprarAgora() {
		return comprarAgora;
	}

	public boolean isReserHrComprarTicketTarde() {
		return reserHrComprarTicketTarde;
	}

	public boolean isMonitoramentoContratos() {
		return monitoramentoContratos;
	}

	public boolean isAdministrarUsuarios() {
		return administrarUsuarios;
	}

	public boolean isMensageria() {
		return mensageria;
	}

	public boolean isEnviarMensagem() {
		return enviarMensagem;
	}

	public boolean isUsuarioGrupo() {
		return usuarioGrupo;
	}

	public boolean isRelExpressosAprovados() {
		return relExpressosAprovados;
	}

	public boolean isAdministrarPermissao() {
		return administrarPermissao;
	}

	public boolean isRelExecVsOrcamentoGrupo() {
		return relExecVsOrcamentoGrupo;
	}

	public boolean isCancelamentoTicket() {
		return cancelamentoTicket;
	}

	public boolean isConsultaMovimentoUsuario() {
		return consultaMovimentoUsuario;
	}

	public boolean isPredespacharViagem() {
		return predespacharViagem;
	}

	public boolean isAgenciaViagem() {
		return agenciaViagem;
	}

	public boolean isControleChegada() {
		return controleChegada;
	}

	public boolean isCriacaoEscritorios() {
		return criacaoEscritorios;
	}

	public boolean isImpressaoTicket() {
		return impressaoTicket;
	}

	public boolean isAtriEscritorioUsuario() {
		return atriEscritorioUsuario;
	}

	public boolean isAtriConsecutivosEscritorio() {
		return atriConsecutivosEscritorio;
	}

	public boolean isAttDadosCliente() {
		return attDadosCliente;
	}

	public boolean isManifestoPassageiros() {
		return manifestoPassageiros;
	}

	public boolean isMonitoramentoViagem() {
		return monitoramentoViagem;
	}

	public Integer getUsuarioId() {
		return usuarioId;
	}

	public Integer getUsuarioModifId() {
		return usuarioModifId;
	}

	/**
	 * Returns the stored Date object itself, so changing it through the returned reference changes
	 * this entity's value as well.
	 */
	public Date getFecModif() {
		return fecModif;
	}

	/**
	 * Primitive return, so an instance built with the no-argument constructor reports false here
	 * until setActivo is called.
	 */
	public boolean isActivo() {
		return activo;
	}

	/**
	 * Setting the id by hand bypasses the sequence; for a new row the id is normally left null so
	 * the provider can assign one.
	 */
	public void setUsuarioPermissaoContratoId(Long usuarioPermissaoContratoId) {
		this.usuarioPermissaoContratoId = usuarioPermissaoContratoId;
	}

	/**
	 * Plain write of one flag; the setters below follow the same pattern, and none of them changes
	 * usuarioModifId or fecModif, so callers must update the audit fields themselves.
	 */
	public void setAdquirirTicketConfirmado(boolean adquirirTicketConfirmado) {
		this.adquirirTicketConfirmado = adquirirTicketConfirmado;
	}

	public void setAdquirirTicketAberto(boolean adquirirTicketAberto) {
		this.adquirirTicketAberto = adquirirTicketAberto;
	}

	public void setAdquirirBonoTicket(boolean adquirirBonoTicket) {
		this.adquirirBonoTicket = adquirirBonoTicket;
	}

	public void setCancelarBonoTicket(boolean cancelarBonoTicket) {
		this.cancelarBonoTicket = cancelarBonoTicket;
	}

	public void setSolicitarExpresso(boolean solicitarExpresso) {
		this.solicitarExpresso = solicitarExpresso;
	}

	public void setConfirmarExpresso(boolean confirmarExpresso) {
		this.confirmarExpresso = confirmarExpresso;
	}

	public void setAceitarExpresso(boolean aceitarExpresso) {
		this.aceitarExpresso = aceitarExpresso;
	}

	public void setConsultaExpresso(boolean consultaExpresso) {
		this.consultaExpresso = consultaExpresso;
	}

	public void setConfirmarTicketReservado(boolean confirmarTicketReservado) {
		this.confirmarTicketReservado = confirmarTicketReservado;
	}

	public void setAprovarExpresso(boolean aprovarExpresso) {
		this.aprovarExpresso = aprovarExpresso;
	}

	public void setEncerrarExpresso(boolean encerrarExpresso) {
		this.encerrarExpresso = encerrarExpresso;
	}

	public void setConsultaMovimento(boolean consultaMovimento) {
		this.consultaMovimento = consultaMovimento;
	}

	public void setConsultarMovimentoGrupo(boolean consultarMovimentoGrupo) {
		this.consultarMovimentoGrupo = consultarMovimentoGrupo;
	}

	public void setConsultarExtrato(boolean consultarExtrato) {
		this.consultarExtrato = consultarExtrato;
	}

	public void setFaturamento(boolean faturamento) {
		this.faturamento = faturamento;
	}

	public void setTransferenciaVaga(boolean transferenciaVaga) {
		this.transferenciaVaga = transferenciaVaga;
	}

	public void setRelatorioTransferenciaVaga(boolean relatorioTransferenciaVaga) {
		this.relatorioTransferenciaVaga = relatorioTransferenciaVaga;
	}

	public void setAdquirirBonoEfetivo(boolean adquirirBonoEfetivo) {
		this.adquirirBonoEfetivo = adquirirBonoEfetivo;
	}

	public void setConsultaBonoEfetivo(boolean consultaBonoEfetivo) {
		this.consultaBonoEfetivo = consultaBonoEfetivo;
	}

	public void setResgatarBonoDinheiro(boolean resgatarBonoDinheiro) {
		this.resgatarBonoDinheiro = resgatarBonoDinheiro;
	}

	public void setAlterarSenha(boolean alterarSenha) {
		this.alterarSenha = alterarSenha;
	}

	public void setComprarAgora(boolean comprarAgora) {
		this.comprarAgora = comprarAgora;
	}

	public void setReserHrComprarTicketTarde(boolean reserHrComprarTicketTarde) {
		this.reserHrComprarTicketTarde = reserHrComprarTicketTarde;
	}

	public void setMonitoramentoContratos(boolean monitoramentoContratos) {
		this.monitoramentoContratos = monitoramentoContratos;
	}

	public void setAdministrarUsuarios(boolean administrarUsuarios) {
		this.administrarUsuarios = administrarUsuarios;
	}

	public void setMensageria(boolean mensageria) {
		this.mensageria = mensageria;
	}

	public void setEnviarMensagem(boolean enviarMensagem) {
		this.enviarMensagem = enviarMensagem;
	}

	public void setUsuarioGrupo(boolean usuarioGrupo) {
		this.usuarioGrupo = usuarioGrupo;
	}

	public void setRelExpressosAprovados(boolean relExpressosAprovados) {
		this.relExpressosAprovados = relExpressosAprovados;
	}

	public void setAdministrarPermissao(boolean administrarPermissao) {
		this.administrarPermissao = administrarPermissao;
	}

	public void setRelExecVsOrcamentoGrupo(boolean relExecVsOrcamentoGrupo) {
		this.relExecVsOrcamentoGrupo = relExecVsOrcamentoGrupo;
	}

	public void setCancelamentoTicket(boolean cancelamentoTicket) {
		this.cancelamentoTicket = cancelamentoTicket;
	}

	public void setConsultaMovimentoUsuario(boolean consultaMovimentoUsuario) {
		this.consultaMovimentoUsuario = consultaMovimentoUsuario;
	}

	public void setPredespacharViagem(boolean predespacharViagem) {
		this.predespacharViagem = predespacharViagem;
	}

	public void setAgenciaViagem(boolean agenciaViagem) {
		this.agenciaViagem = agenciaViagem;
	}

	public void setControleChegada(boolean controleChegada) {
		this.controleChegada = controleChegada;
	}

	public void setCriacaoEscritorios(boolean criacaoEscritorios) {
		this.criacaoEscritorios = criacaoEscritorios;
	}

	public void setImpressaoTicket(boolean impressaoTicket) {
		this.impressaoTicket = impressaoTicket;
	}

	public void setAtriEscritorioUsuario(boolean atriEscritorioUsuario) {
		this.atriEscritorioUsuario = atriEscritorioUsuario;
	}

	public void setAtriConsecutivosEscritorio(boolean atriConsecutivosEscritorio) {
		this.atriConsecutivosEscritorio = atriConsecutivosEscritorio;
	}

	public void setAttDadosCliente(boolean attDadosCliente) {
		this.attDadosCliente = attDadosCliente;
	}

	public void setManifestoPassageiros(boolean manifestoPassageiros) {
		this.manifestoPassageiros = manifestoPassageiros;
	}

	public void setMonitoramentoViagem(boolean monitoramentoViagem) {
		this.monitoramentoViagem = monitoramentoViagem;
	}

	public void setUsuarioId(Integer usuarioId) {
		this.usuarioId = usuarioId;
	}

	public void setUsuarioModifId(Integer usuarioModifId) {
		this.usuarioModifId = usuarioModifId;
	}

	/**
	 * Keeps the caller's Date reference rather than a copy, so later changes to that object also
	 * change the stored timestamp.
	 */
	public void setFecModif(Date fecModif) {
		this.fecModif = fecModif;
	}

	/**
	 * Like every other setter here, only the one field changes; no other flag is cleared or set as
	 * a side effect.
	 */
	public void setActivo(boolean activo) {
		this.activo = activo;
	}

	/**
	 * Sets every field in the same order they are declared, ending with usuarioId, usuarioModifId,
	 * fecModif and activo. The long run of positional boolean parameters means two swapped
	 * arguments still compile, so the call site must follow that order exactly; for example,
	 * passing true as the second argument grants adquirirTicketConfirmado, not
	 * adquirirTicketAberto.
	 */
	public UsuarioPermissaoContrato(Long usuarioPermissaoContratoId, boolean adquirirTicketConfirmado,
			boolean adquirirTicketAberto, boolean adquirirBonoTicket, boolean cancelarBonoTicket,
			boolean solicitarExpresso, boolean confirmarExpresso, boolean aceitarExpresso, boolean consultaExpresso,
			boolean confirmarTicketReservado, boolean aprovarExpresso, boolean encerrarExpresso,
			boolean consultaMovimento, boolean consultarMovimentoGrupo, boolean consultarExtrato, boolean faturamento,
			boolean transferenciaVaga, boolean relatorioTransferenciaVaga, boolean adquirirBonoEfetivo,
			boolean consultaBonoEfetivo, boolean resgatarBonoDinheiro, boolean alterarSenha, boolean comprarAgora,
			boolean reserHrComprarTicketTarde, boolean monitoramentoContratos, boolean administrarUsuarios,
			boolean mensageria, boolean enviarMensagem, boolean usuarioGrupo, boolean relExpressosAprovados,
			boolean administrarPermissao, boolean relExecVsOrcamentoGrupo, boolean cancelamentoTicket,
			boolean consultaMovimentoUsuario, boolean predespacharViagem, boolean agenciaViagem,
			boolean controleChegada, boolean criacaoEscritorios, boolean impressaoTicket, boolean atriEscritorioUsuario,
			boolean atriConsecutivosEscritorio, boolean attDadosCliente, boolean manifestoPassageiros,
			boolean monitoramentoViagem, Integer usuarioId, Integer usuarioModifId, Date fecModif, boolean activo) {
		// Calls Object's constructor, which has no effect beyond what the compiler would insert
		// implicitly.
		super();
		// The id is taken as given; passing null leaves it for the sequence to fill when the
		// entity is persisted.
		this.usuarioPermissaoContratoId = usuarioPermissaoContratoId;
		this.adquirirTicketConfirmado = adquirirTicketConfirmado;
		this.adquirirTicketAberto = adquirirTicketAberto;
		this.adquirirBonoTicket = adquirirBonoTicket;
		this.cancelarBonoTicket = cancelarBonoTicket;
		this.solicitarExpresso = solicitarExpresso;
		this.confirmarExpresso = confirmarExpresso;
		this.aceitarExpresso = aceitarExpresso;
		this.consultaExpresso = consultaExpresso;
		this.confirmarTicketReservado = confirmarTicketReservado;
		this.aprovarExpresso = aprovarExpresso;
		this.encerrarExpresso = encerrarExpresso;
		this.consultaMovimento = consultaMovimento;
		this.consultarMovimentoGrupo = consultarMovimentoGrupo;
		this.consultarExtrato = consultarExtrato;
		this.faturamento = faturamento;
		this.transferenciaVaga = transferenciaVaga;
		this.relatorioTransferenciaVaga = relatorioTransferenciaVaga;
		this.adquirirBonoEfetivo = adquirirBonoEfetivo;
		this.consultaBonoEfetivo = consultaBonoEfetivo;
		this.resgatarBonoDinheiro = resgatarBonoDinheiro;
		this.alterarSenha = alterarSenha;
		this.comprarAgora = comprarAgora;
		this.reserHrComprarTicketTarde = reserHrComprarTicketTarde;
		this.monitoramentoContratos = monitoramentoContratos;
		this.administrarUsuarios = administrarUsuarios;
		this.mensageria = mensageria;
		this.enviarMensagem = enviarMensagem;
		this.usuarioGrupo = usuarioGrupo;
		this.relExpressosAprovados = relExpressosAprovados;
		this.administrarPermissao = administrarPermissao;
		this.relExecVsOrcamentoGrupo = relExecVsOrcamentoGrupo;
		this.cancelamentoTicket = cancelamentoTicket;
		this.consultaMovimentoUsuario = consultaMovimentoUsuario;
		this.predespacharViagem = predespacharViagem;
		this.agenciaViagem = agenciaViagem;
		this.controleChegada = controleChegada;
		this.criacaoEscritorios = criacaoEscritorios;
		this.impressaoTicket = impressaoTicket;
		this.atriEscritorioUsuario = atriEscritorioUsuario;
		this.atriConsecutivosEscritorio = atriConsecutivosEscritorio;
		this.attDadosCliente = attDadosCliente;
		this.manifestoPassageiros = manifestoPassageiros;
		this.monitoramentoViagem = monitoramentoViagem;
		// The two user ids may be null because they are Integer wrappers, unlike the boolean
		// flags, which always receive a value.
		this.usuarioId = usuarioId;
		this.usuarioModifId = usuarioModifId;
		this.fecModif = fecModif;
		this.activo = activo;
	}

	/**
	 * JPA needs this no-argument constructor to instantiate the entity when loading rows; it
	 * leaves every flag false and the id, user ids and timestamp null until the provider or a
	 * caller fills them.
	 */
	public UsuarioPermissaoContrato() {
		super();
	}
}
