package com.lanbemex.ventaboletos.rest;

import com.lanbemex.ventaboletos.service.ConstanteService;

import java.io.IOException;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.zkoss.zkplus.spring.SpringUtil;

/**
 * Cliente Rest que consulta e define o tipo de emissao da empresa no servidor BPe
 */
public class ContingenciaClienteRest {

	/**
	 * Chooses between HttpGet and HttpPost in getRequest.
	 */
	public static enum ETipoEnvio {
		GET, POST;
	}

	private static final Logger log = Logger.getLogger(ContingenciaClienteRest.class);

	/**
	 * Lazily created singleton; getInstance is synchronized so only one instance is ever built.
	 */
	private static ContingenciaClienteRest instance;

	private static final String CONSTANTE_BPE_URL = "BPE_URL";

	private static final String PATH_CONSULTA_STATUS = "/BPeRS/rest/adm/contingencia/tipoEmissaoEmpresa";
	private static final String PATH_DEFINIR_STATUS = "/BPeRS/rest/adm/contingencia/definirTipoEmissaoEmpresa";

	/**
	 * Credenciais para realizar a autenticação
	 */
	private static final String CREDENCIAIS = "<USUARIO>:<SENHA>";

	private ContingenciaClienteRest() {
	}

	public static synchronized ContingenciaClienteRest getInstance() {
		if (instance == null) {
			instance = new ContingenciaClienteRest();
		}

		return instance;
	}

	/**
	 * Consulta o status buscando na URL passada como parametro 
	 * @param bpeURL - URL para a qual sera enviada a requisicao
	 * @param uf - Sigla do estado onde se encontra a empresa 
	 * @param ambiente - indica qual e o ambiente
	 * @param cnpj - cnpj da empresa
	 * @return o tipo de emissao da empresa, ou null em caso de erro
	 */
	public Integer consultar(String bpeURL, String uf, String ambiente, String cnpj) {

		try {
			return verificarStatus(getURI(bpeURL, PATH_CONSULTA_STATUS, uf, ambiente, cnpj), ETipoEnvio.GET);

		} catch (IOException e) {
			log.error(e);

		} catch (JSONException e) {
			log.error(e);

		} catch (IllegalStateException e) {
			log.error(e);
		}

		return null;
	}

	/**
	 * Define o status em que se encontra a empresa
	 * @param bpeURL - URL para a qual sera enviada a requisicao
	 * @param uf - Sigla do estado onde se encontra a empresa 
	 * @param ambiente - indica qual e o ambiente
	 * @param cnpj - cnpj da empresa 
	 * @param idStatus - tipo de emissao a ser definido para a empresa
	 * @return o tipo de emissao retornado pelo servidor, ou null em caso de erro
	 */
	public Integer definir(String bpeURL, String uf, String ambiente, String cnpj, Integer idStatus) {
		try {
			return verificarStatus(getURI(bpeURL, PATH_DEFINIR_STATUS, uf, ambiente, cnpj, idStatus), ETipoEnvio.POST);

		} catch (IOException e) {
			log.error(e);
		} catch (JSONException e) {
			log.error(e);
		} catch (IllegalStateException e) {
			log.error("Erro no envio/retorno da requisicao para BPERS", e);
		}

		return null;
	}

	/**
	 * Reads the BPE_URL constant through the Spring context; neither consultar nor definir calls
	 * it, because both take the URL as a parameter.
	 */
	private String buscarConstanteURL() {
		return getConstanteService().buscarPorNomeConstante(CONSTANTE_BPE_URL).getValorconstante();
	}

	private ConstanteService getConstanteService() {
		return ((ConstanteService) SpringUtil.getBean("constanteService"));
	}

	/**
	 * Verifica o status. 
	 * Disponibiliza uma instancia para conexao e montagem da requisicao
	 * Trata a resposta obtida da chamada
	 * @param uri
	 * @param tipoEnvio
	 * @return o status da empresa
	 * @throws IOException
	 * @throws JSONException
	 * @throws IllegalStateException
	 */
	private Integer verificarStatus(String uri, ETipoEnvio tipoEnvio)
			throws IOException, JSONException, IllegalStateException {

		// A new client is built for every call.
		HttpClient client = new DefaultHttpClient();

		HttpUriRequest request = getRequest(uri, tipoEnvio);

		HttpResponse response = client.execute(request);

		// Anything other than 200 or 201 raises IllegalStateException, which the public methods
		// catch and turn into null.
		if (!(response.getStatusLine().getStatusCode() == 200 || response.getStatusLine().getStatusCode() == 201)) {
			throw new IllegalStateException("Ocorreu um erro na requisi\u00e7\u00e3o."
					+ (response.getStatusLine() != null ? response.getStatusLine().getReasonPhrase() : ""));
		}

		return getRetornoJSON(response);
	}

	/**
	 * Trata o HttpResponse obtido na request 
	 * @param response
	 * @return status obtido no retorno da resquisicao
	 * @throws IOException
	 * @throws JSONException
	 */
	private Integer getRetornoJSON(HttpResponse response) throws IOException, JSONException {
		// An empty body gives null rather than an error.
		HttpEntity entity = response.getEntity();

		if (entity == null) {
			return null;
		}

		String rest = EntityUtils.toString(entity);

		JSONObject result = new JSONObject(rest);

		// The response must carry a tpEmis field whose text parses as an integer; a non-numeric
		// value throws NumberFormatException, which the public methods do not catch.
		return Integer.valueOf(result.get("tpEmis").toString());
	}

	/**
	 * Insere o objeto HttpUriRequest para realizar a requisicao HTTP espectada
	 * @param uri uri de destino
	 * @param tipoEnvio define o tipo de requisicao (POST, GET) 
	 * @return o HttpUrlRequest instanciado
	 */
	private HttpUriRequest getRequest(String uri, ETipoEnvio tipoEnvio) {
		HttpUriRequest o = null;

		o = ETipoEnvio.GET.equals(tipoEnvio) ? new HttpGet(uri) : new HttpPost(uri);

		o.addHeader("Authorization", getAuthorization());

		return o;
	}

	/**
	 * Insere o valor necessário para autenticar no servidor dando acesso a api
	 * @return autorizacao autorizacao para acesso a api
	 */
	private String getAuthorization() {
		// Basic auth sends "user:password" Base64-encoded; getBytes uses the platform default
		// charset.
		return "Basic " + new String(Base64.encodeBase64(CREDENCIAIS.getBytes()));
	}

	/**
	 * Cria uma uri 
	 * @param bpeURL
	 * @param path
	 * @param uf
	 * @param ambiente
	 * @param cnpj
	 * @return uri
	 */
	private String getURI(String bpeURL, String path, String uf, String ambiente, String cnpj) {
		// Parameters are appended without URL encoding, so values containing '&', '=' or spaces
		// would change the query.
		StringBuilder uri = new StringBuilder();

		uri.append(bpeURL).append(path);
		uri.append("?uf=").append(uf);
		uri.append("&ambiente=").append(ambiente);
		uri.append("&cnpj=").append(cnpj);

		return uri.toString();
	}

	/**
	 * @param bpeURL
	 * @param path
	 * @param uf
	 * @param ambiente
	 * @param cnpj
	 * @param idStatus
	 * @return String uri
	 */
	private String getURI(String bpeURL, String path, String uf, String ambiente, String cnpj, Integer idStatus) {
		StringBuilder uri = new StringBuilder();

		uri.append(getURI(bpeURL, path, uf, ambiente, cnpj));
		uri.append("&tpEmis=").append(idStatus);

		return uri.toString();
	}
}
