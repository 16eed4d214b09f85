/*
 * Wraps a list of CertificadoBean that starts empty; getCertificados returns that same list
 * object, so adding to it changes this bean, and setCertificados may replace it, even with null.
 */
package br.com.lanbemex.classes;

import java.util.ArrayList;
import java.util.List;

public class CertificadosBean {

	List<CertificadoBean> certificados = new ArrayList<CertificadoBean>(0);

	public List<CertificadoBean> getCertificados() {
		return certificados; 
	}

	public void setCertificados(List<CertificadoBean> certificados) {
		this.certificados = certificados;
	}

	@Override
	public String toString() {
		return "CertificadosBean [certificados=" + certificados + "]";
	}
	
	
}
