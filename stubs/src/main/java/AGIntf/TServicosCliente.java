/*
 * Stand-in for AGIntf.TServicosCliente, a type of the SOAP client generated from the WSDL of the external AG
 * (accounts and billing) web service, which neither the project nor any registry provides. A plain
 * bean with only the members the project calls.
 */
package AGIntf;

import java.util.Calendar;

/**
 * Service contracted by a customer of the AG service.
 */
public class TServicosCliente implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String servico;
	private String estabelecimento;
	private String modalidade;
	private String indexador;
	private String anoMesPrimeiraCobranca;
	private Calendar aquisicao;
	private String anoMesReajuste;
	private String observacao;
	private String descricaoNota;
	private String complementoDescricaoNota;
	private String contrato;
	private Calendar dtCancelamento;
	private String obsCancelamento;
	private String CRS_Codigo;
	private String IDWS;
	private int acessoSimultaneo;
	private int agrupaFat;
	private String cliente;
	private TComissaoServicosCliente comissaoServicosCliente;
	private String CRD_Codigo;
	private double descPrevisto;
	private int grupoDeHoras;
	private String MCS_Codigo;
	private int nrLicencas;
	private double qtdIndexador;
	private int sequencial;
	private String stISS;
	private int tamanhoEmpresa;
	private double valorMaximoFortesDoc;
	private int vencimento;
	private String VRP_Codigo;

	public void setServico(String servico) {
		this.servico = servico;
	}

	public void setEstabelecimento(String estabelecimento) {
		this.estabelecimento = estabelecimento;
	}

	public void setModalidade(String modalidade) {
		this.modalidade = modalidade;
	}

	public void setIndexador(String indexador) {
		this.indexador = indexador;
	}

	public void setAnoMesPrimeiraCobranca(String anoMesPrimeiraCobranca) {
		this.anoMesPrimeiraCobranca = anoMesPrimeiraCobranca;
	}

	public void setAquisicao(Calendar aquisicao) {
		this.aquisicao = aquisicao;
	}

	public void setAnoMesReajuste(String anoMesReajuste) {
		this.anoMesReajuste = anoMesReajuste;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public void setDescricaoNota(String descricaoNota) {
		this.descricaoNota = descricaoNota;
	}

	public void setComplementoDescricaoNota(String complementoDescricaoNota) {
		this.complementoDescricaoNota = complementoDescricaoNota;
	}

	public void setContrato(String contrato) {
		this.contrato = contrato;
	}

	public void setDtCancelamento(Calendar dtCancelamento) {
		this.dtCancelamento = dtCancelamento;
	}

	public void setObsCancelamento(String obsCancelamento) {
		this.obsCancelamento = obsCancelamento;
	}

	public void setCRS_Codigo(String CRS_Codigo) {
		this.CRS_Codigo = CRS_Codigo;
	}

	public void setIDWS(String IDWS) {
		this.IDWS = IDWS;
	}

	public void setAcessoSimultaneo(int acessoSimultaneo) {
		this.acessoSimultaneo = acessoSimultaneo;
	}

	public void setAgrupaFat(int agrupaFat) {
		this.agrupaFat = agrupaFat;
	}

	public void setCliente(String cliente) {
		this.cliente = cliente;
	}

	public void setComissaoServicosCliente(TComissaoServicosCliente comissaoServicosCliente) {
		this.comissaoServicosCliente = comissaoServicosCliente;
	}

	public void setCRD_Codigo(String CRD_Codigo) {
		this.CRD_Codigo = CRD_Codigo;
	}

	public void setDescPrevisto(double descPrevisto) {
		this.descPrevisto = descPrevisto;
	}

	public void setGrupoDeHoras(int grupoDeHoras) {
		this.grupoDeHoras = grupoDeHoras;
	}

	public void setMCS_Codigo(String MCS_Codigo) {
		this.MCS_Codigo = MCS_Codigo;
	}

	public void setNrLicencas(int nrLicencas) {
		this.nrLicencas = nrLicencas;
	}

	public void setQtdIndexador(double qtdIndexador) {
		this.qtdIndexador = qtdIndexador;
	}

	public void setSequencial(int sequencial) {
		this.sequencial = sequencial;
	}

	public void setStISS(String stISS) {
		this.stISS = stISS;
	}

	public void setTamanhoEmpresa(int tamanhoEmpresa) {
		this.tamanhoEmpresa = tamanhoEmpresa;
	}

	public void setValorMaximoFortesDoc(double valorMaximoFortesDoc) {
		this.valorMaximoFortesDoc = valorMaximoFortesDoc;
	}

	public void setVencimento(int vencimento) {
		this.vencimento = vencimento;
	}

	public void setVRP_Codigo(String VRP_Codigo) {
		this.VRP_Codigo = VRP_Codigo;
	}

}
