package com.lanbemex.ventaboletos.web.utilerias.security;

/**
 * Licencia de las empresas. La verificacion y la emision de licencias dependen de las claves del
 * servidor de licencias, que no estan en este sistema: sin ellas ninguna licencia se da por valida
 * y no se genera ni se lee ninguna licencia o token.
 */
public class SecurityEmpresaToken {

	/**
	 * Shared message for every operation that needs the license server keys; callers receive it in
	 * the IllegalStateException.
	 */
	private static final String MSG_SEM_LICENCIADOR = "Licenciamento indisponível: as chaves do servidor de licenças não estão presentes neste sistema.";

	/**
	 * Sin las claves del servidor de licencias la licencia no puede verificarse, y se rechaza.
	 */
	public boolean licenseValidate(String licenca, Integer empresaId, String cnpj) {
		// All arguments are ignored; every licencia, empresa and cnpj gets false.
		return false;
	}

	/**
	 * Lee la licencia contenida en el token del servidor de licencias.
	 */
	public String tokenValidate(String tokenLicenca) {
		throw new IllegalStateException(MSG_SEM_LICENCIADOR);
	}

	/**
	 * Cuerpo de la solicitud de licencia de la empresa.
	 */
	public String bodyRequestGenerate(Integer empresaId, String cnpj) {
		throw new IllegalStateException(MSG_SEM_LICENCIADOR);
	}

	/**
	 * Solicitud de licencia firmada para el servidor de licencias.
	 */
	public String requestGenerate(String bodyRequest) {
		throw new IllegalStateException(MSG_SEM_LICENCIADOR);
	}

	/**
	 * Licencia inicial de la empresa: sin las claves del servidor de licencias no se emite ninguna,
	 * y la empresa queda sin licencia.
	 */
	public String licenseDefaultGenerate(Integer empresaId, String cnpj) {
		// Callers must handle null, since no default license is ever produced here.
		return null;
	}
}
