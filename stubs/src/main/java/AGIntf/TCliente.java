/*
 * Stand-in for AGIntf.TCliente, a type of the SOAP client generated from the WSDL of the external AG
 * (accounts and billing) web service, which neither the project nor any registry provides. A plain
 * bean with only the members the project calls.
 */
package AGIntf;

/**
 * Customer sent to the AG service (incluiCliente).
 */
public class TCliente implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String codigo;
	private String nome;
	private String nomeFantasia;
	private String cnpjcpf;
	private String grupo;
	private String agenteCobrador;
	private int vencimento;
	private String contaContabil;
	private String cep;
	private String logradouro;
	private String bairro;
	private String numero;
	private String complemento;
	private String uf;
	private String cidade;
	private String ddd;
	private String fone;
	private String dddFax;
	private String fax;
	private String identificador;
	private String dddCelular;
	private String celular;
	private String email;
	private String contato;
	private String site;
	private String rg;
	private String ie;
	private String receita;
	private String representante;
	private String IM;
	private String campoExtra1;
	private String campoExtra2;
	private String campoExtra3;
	private String campoExtra4;
	private String campoExtra5;
	private String campoExtra6;
	private String campoExtra7;
	private String campoExtra8;
	private String campoExtra9;
	private String campoExtra10;
	private String cliPagador;
	private String IDWS;
	private TServicosCliente servicosCliente;

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}

	public void setCnpjcpf(String cnpjcpf) {
		this.cnpjcpf = cnpjcpf;
	}

	public void setGrupo(String grupo) {
		this.grupo = grupo;
	}

	public void setAgenteCobrador(String agenteCobrador) {
		this.agenteCobrador = agenteCobrador;
	}

	public void setVencimento(int vencimento) {
		this.vencimento = vencimento;
	}

	public void setContaContabil(String contaContabil) {
		this.contaContabil = contaContabil;
	}

	public void setCep(String cep) {
		this.cep = cep;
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

	public void setUf(String uf) {
		this.uf = uf;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public void setDdd(String ddd) {
		this.ddd = ddd;
	}

	public void setFone(String fone) {
		this.fone = fone;
	}

	public void setDddFax(String dddFax) {
		this.dddFax = dddFax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setIdentificador(String identificador) {
		this.identificador = identificador;
	}

	public void setDddCelular(String dddCelular) {
		this.dddCelular = dddCelular;
	}

	public void setCelular(String celular) {
		this.celular = celular;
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

	public void setRg(String rg) {
		this.rg = rg;
	}

	public void setIe(String ie) {
		this.ie = ie;
	}

	public void setReceita(String receita) {
		this.receita = receita;
	}

	public void setRepresentante(String representante) {
		this.representante = representante;
	}

	public void setIM(String IM) {
		this.IM = IM;
	}

	public void setCampoExtra1(String campoExtra1) {
		this.campoExtra1 = campoExtra1;
	}

	public void setCampoExtra2(String campoExtra2) {
		this.campoExtra2 = campoExtra2;
	}

	public void setCampoExtra3(String campoExtra3) {
		this.campoExtra3 = campoExtra3;
	}

	public void setCampoExtra4(String campoExtra4) {
		this.campoExtra4 = campoExtra4;
	}

	public void setCampoExtra5(String campoExtra5) {
		this.campoExtra5 = campoExtra5;
	}

	public void setCampoExtra6(String campoExtra6) {
		this.campoExtra6 = campoExtra6;
	}

	public void setCampoExtra7(String campoExtra7) {
		this.campoExtra7 = campoExtra7;
	}

	public void setCampoExtra8(String campoExtra8) {
		this.campoExtra8 = campoExtra8;
	}

	public void setCampoExtra9(String campoExtra9) {
		this.campoExtra9 = campoExtra9;
	}

	public void setCampoExtra10(String campoExtra10) {
		this.campoExtra10 = campoExtra10;
	}

	public void setCliPagador(String cliPagador) {
		this.cliPagador = cliPagador;
	}

	public void setIDWS(String IDWS) {
		this.IDWS = IDWS;
	}

	public TServicosCliente getServicosCliente() {
		return servicosCliente;
	}

	public void setServicosCliente(TServicosCliente servicosCliente) {
		this.servicosCliente = servicosCliente;
	}

}
