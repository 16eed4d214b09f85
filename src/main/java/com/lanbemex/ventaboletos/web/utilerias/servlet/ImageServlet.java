/*
 * Serves an image as PNG for GET requests that carry an "imagene" parameter. The name first passes
 * through getNombreImagene, which swaps EMPRESA_BACKGROUND for EMPRESA_BACKGROUND_GENERICA when
 * the IMAGENE_EMPRESA_GENERICA constant is true, reading that constant once and caching it in a
 * static field. getImagem wraps the bytes held by the "app" Application bean in a stream, which
 * doGet copies to the response.
 */
package com.lanbemex.ventaboletos.web.utilerias.servlet;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Imagem;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.Application;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;

public class ImageServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;
	private static final String PATH_IMAGENES = "/com/lanbemex/ventaboletos/web/cliente/imagenes/";
	/**
	 * Null means the constant has not been looked up yet. After the first lookup it holds false or
	 * the parsed constant value.
	 */
	private static Boolean IMAGENE_EMPRESA_GENERICA_CHECKED = null;

	protected void doGet(HttpServletRequest request, HttpServletResponse resp) throws ServletException, IOException {

		InputStream in = null;
		// Set first, so a request without the parameter or without an image still gets this type
		// with an empty body.
		resp.setContentType("image/png");

		try {
			String imagene = request.getParameter("imagene");

			if (imagene != null) {
				imagene = getNombreImagene(imagene);
				in = getImagem(imagene);

				if (in != null) {
					ServletOutputStream outputStream = resp.getOutputStream();
					// Copies in 1 KB chunks until read returns -1. A 2500-byte image is written as
					// 1024, 1024 and 452 bytes.
					byte[] buf = new byte[1024];  
					int count = 0;
					while ((count = in.read(buf)) >= 0) {
						outputStream.write(buf, 0, count);
					}
					in.close();
					outputStream.close();
				}
			}

		}catch (FileNotFoundException fnfe) {
			log("Arquivo da Imagem nao localizado");
		}

	}

	/**
	 * Metodo que verifica se a imagene utilizada deve ser generica.
	 * Se a constante IMAGENE_EMPRESA_GENERICA for true
	 * usa-se a imagem EMPRESA_BACKGROUND_GENERICA
	 */
	private String getNombreImagene(String imagene){
		if(!imagene.equalsIgnoreCase("EMPRESA_BACKGROUND")){
			return imagene;
		}

		boolean imageneGenericaEmpresaActivo = false;

		// Set to false before the lookup, so a missing or blank constant is not queried again.
		// Only the first EMPRESA_BACKGROUND request reaches the service.
		if(IMAGENE_EMPRESA_GENERICA_CHECKED == null){
			IMAGENE_EMPRESA_GENERICA_CHECKED = false;
			ConstanteService constanteService = getConstanteService();
			Constante constante = constanteService.buscarPorNomeConstante("IMAGENE_EMPRESA_GENERICA");
			if(constante != null && StringUtils.isNotBlank(constante.getValorconstante())){
				// parseBoolean gives true only for "true" in any letter case. Any other text gives
				// false.
				imageneGenericaEmpresaActivo = Boolean.parseBoolean(constante.getValorconstante());
				IMAGENE_EMPRESA_GENERICA_CHECKED = imageneGenericaEmpresaActivo;
			}
		}

		if(IMAGENE_EMPRESA_GENERICA_CHECKED != null && IMAGENE_EMPRESA_GENERICA_CHECKED){
			imagene = "EMPRESA_BACKGROUND_GENERICA";
		}

		return imagene;
	}

	private InputStream getImagem(String imagene) {
		InputStream inputStream = null;
		try {
			// Any failure getting the bean or its image is logged and leaves a null stream, which
			// doGet treats as nothing to send.
			Application application = (Application)AppContext.getApplicationContext().getBean("app");
			Imagem imagem = application.getImage();
			if (imagem != null && imagem.getImagem() != null) {
				inputStream = getImagemLoaded(imagem.getImagem());
			}
		}catch (Exception e) {
			log("Erro ao carregar imagem do banco de dados.");
		}finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					// Ignore
				}
			}
		}

		return inputStream;
	}

	private InputStream getImagemLoaded (byte[] imagene) throws Exception {
		InputStream inputStream = null;
		try {
			InputStream is = new ByteArrayInputStream(imagene);
			inputStream = is;
		} catch (Exception e) {
			throw e;
		}
		return inputStream;
	}

	private ConstanteService getConstanteService() {
		ApplicationContext appContext = AppContext.getApplicationContext();
		BeanFactory factory = (BeanFactory) appContext;
		ConstanteService cs = (ConstanteService) factory.getBean("constanteService");
		return cs;
	}
}
