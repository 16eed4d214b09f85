/*
 * Stand-in for AGIntf.TFornecedor, a type of the SOAP client generated from the WSDL of the external AG
 * (accounts and billing) web service, which neither the project nor any registry provides. A plain
 * bean with only the members the project calls.
 */
package AGIntf;

/**
 * Supplier sent to the AG service (incluiFornecedor).
 */
public class TFornecedor implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String codigo;
	private String nome;
	private String nomeFantasia;
	private String CNPJCPF;
	private String grupo;
	private String receita;
	private String CEP;
	private String logradouro;
	private String bairro;
	private String numero;
	private String complemento;
	private String UF;
	private String cidade;
	private String DDD;
	private String fone;
	private String fax;
	private String email;
	private String contato;
	private String site;
	private String RG;
	private String IE;
	private String IM;
	private String referencia;
	private String finalidadeTED;
	private String finalidadeDOC;
	private String celular;
	private String leiaute;
	private String banco;
	private String bancoNumero;
	private String agencia;
	private String CC;
	private String DVAg;
	private String DVCC;
	private String IDWS;

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}

	public void setCNPJCPF(String CNPJCPF) {
		this.CNPJCPF = CNPJCPF;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public void setReceita(String receita) {
		this.receita = receita;
	}

	public void setCEP(String CEP) {
		this.CEP = CEP;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public void setUF(String UF) {
		this.UF = UF;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public void setDDD(String DDD) {
		this.DDD = DDD;
	}

	public void setFone(String fone) {
		this.fone = fone;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setContato(String contato) {
		this.contato = contato;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setRG(String RG) {
		this.RG = RG;
	}

	public void setIE(String IE) {
		this.IE = IE;
	}

	public void setIM(String IM) {
		this.IM = IM;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public void setFinalidadeTED(String finalidadeTED) {
		this.finalidadeTED = finalidadeTED;
	}

	public void setFinalidadeDOC(String finalidadeDOC) {
		this.finalidadeDOC = finalidadeDOC;
	}

	public void setCelular(String celular) {
		this.celular = celular;
	}

	public void setLeiaute(String leiaute) {
		this.leiaute = leiaute;
	}

	public void setBanco(String banco) {
		this.banco = banco;
	}

	public void setBancoNumero(String bancoNumero) {
		this.bancoNumero = bancoNumero;
	}

	public void setAgencia(String agencia) {
		this.agencia = agencia;
	}

	public void setCC(String CC) {
		this.CC = CC;
	}

	public void setDVAg(String DVAg) {
		this.DVAg = DVAg;
	}

	public void setDVCC(String DVCC) {
		this.DVCC = DVCC;
	}

	public void setIDWS(String IDWS) {
		this.IDWS = IDWS;
	}

}
