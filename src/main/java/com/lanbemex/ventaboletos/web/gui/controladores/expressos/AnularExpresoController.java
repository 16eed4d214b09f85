/*
 * Cancels an express service request once a non-empty reason is entered. The request and each of
 * its route legs are marked inactive, and the request gets the "ANULADO" status. The change is
 * audited, the customer is emailed, and the list window that opened this dialog is refreshed. The
 * request and that list controller arrive as the "expreso" and "expresosControllerWindow" call
 * arguments. The email is posted as a multipart form to an HTTP endpoint whose URL, credentials,
 * tenant, company id and blind-copy list are read from stored constants through valorConstante.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.expressos;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.StatusSolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;
import com.lanbemex.ventaboletos.service.StatusSolicitudExpresosService;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Messagebox;

@Controller("anularExpresoController")
@Scope("prototype")
public class AnularExpresoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private SolicitudExpresosService solicitudExpresosService;
	
	@Autowired
	private StatusSolicitudExpresosService statusSolicitudExpresosService;

	@Autowired
	private TrayectosExpresosService trayectosExpresosService;

	@Autowired
	private ConstanteService constanteService;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	
	private MyTextbox txtDescAnular;

	private SolicitudExpreso expreso;
	/**
	 * Snapshot of the request before cancellation, passed to the audit log as the earlier state.
	 */
	private SolicitudExpreso expresoClone;

	private ExpressosPorCotizarController expresosControllerWindow;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		expreso = (SolicitudExpreso) Executions.getCurrent().getArg().get("expreso");
		expresosControllerWindow = (ExpressosPorCotizarController) Executions.getCurrent().getArg()
				.get("expresosControllerWindow");
	}

	public void onClick$btnGuardar(Event event) throws Exception {
		if (validarEntradas(txtDescAnular.getValue())) {
			
			// The snapshot is taken here, before any setter below runs, so it holds the values the
			// audit compares against.
			expreso.clonar();
			expresoClone = expreso.getCloneObject();
			
			// The status id is resolved by its description text rather than by a fixed id.
			StatusSolicitudExpreso statusSolicitudExpreso = statusSolicitudExpresosService.obtenerStatusPorDesc("ANULADO");
			
			expreso.setMotivoCancelacion(txtDescAnular.getValue());
			expreso.setStatusSolicitudExpresoId(statusSolicitudExpreso.getStatusSolicitudExpresoId());
			expreso.setFechaHoraModif(new Date());
			expreso.setActivo(Boolean.FALSE);

			// Each leg is deactivated and saved one by one before the request itself is saved; a
			// null list is skipped, so a request without legs is still cancelled.
			List<TrayectosExpresos> trayectos = trayectosExpresosService.obtenerTrayectosPorServicioId(expreso);

			if (trayectos != null) {
				for (TrayectosExpresos trayecto : trayectos) {
					trayecto.setActivo(Boolean.FALSE);
					trayecto.setFechaHoraModif(new Date());
					trayectosExpresosService.actualizacion(trayecto);
				}
			}

			solicitudExpresosService.actualizacion(expreso);
			
			logAuditoriaService.auditar(expresoClone, expreso, null);
			
			// enviar email
			this.enviarEmail();

			expresosControllerWindow.refreshLista();
			closeWindow();
		} else {
			Messagebox.show(Labels.getLabel("cotizarExpresoController.MSG.errorAnular"), Labels.getLabel("expresosPorCotizarCotizar.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-exclamation");
		}
		
		
	}

	private boolean validarEntradas(String motivoAnulacion) {
		// Only null and empty text are rejected, so a reason made of spaces passes.
		return motivoAnulacion != null && !motivoAnulacion.isEmpty();
	}
	
	private void enviarEmail() 
			throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException, ClientProtocolException, IOException, InterruptedException
	{
		
		// The URL, credentials and blind-copy constants must exist, since concat, getBytes and
		// split are called on them directly; only the tenant is checked for blank.
		String urlAPIRJ = valorConstante("URL_API_RJ_INFOBIP");
		String credenciais = valorConstante("CREDENCIAIS_API_RJ");
		String tenant = valorConstante("TENANT_API_RJ");
		String empresaId = valorConstante("EMPRESA_NOTIFICACOES_BOLIVARIANO");
		String copiaOculta = valorConstante("CORREO_COPIA_OCULTA_EXPRESOS");
		
		// The endpoint name is appended with no separator, so the stored base URL must already end
		// with one.
		urlAPIRJ = urlAPIRJ.concat("EnviarEmailGenerico");
    	
    	CloseableHttpClient httpClient = HttpClients.createDefault();
    	try {
        
        HttpPost request = new HttpPost(urlAPIRJ);
        
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        // Every text part is declared as UTF-8 so accented subject and body text reach the server
        // intact.
        builder.addTextBody("emailCliente", expreso.getDescEmail(), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
        builder.addTextBody("assunto", Labels.getLabel("expresoController.MSG.asuntoCorreoAnulacion"), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
        builder.addTextBody("texto", Labels.getLabel("expresoController.MSG.cuerpoCorreoAnulacion", new Object[] { expreso.getSolicitudExpresoId().toString() }), ContentType.TEXT_PLAIN.withCharset("UTF-8"));
        builder.addTextBody("empresaId", empresaId, ContentType.TEXT_PLAIN.withCharset("UTF-8"));
        
        // The blind-copy constant is a comma-separated list, and each entry becomes its own
        // repeated "emailBcc" part; two addresses give two parts, and spaces around commas are
        // kept.
        String[] emailBcc = copiaOculta.split(",");
        
        for (String correoBcc : emailBcc) {
        	builder.addTextBody("emailBcc", correoBcc, ContentType.TEXT_PLAIN.withCharset("UTF-8"));
        }
        
        HttpEntity multipart = builder.build();
        request.setEntity(multipart);

        // Basic authentication: the stored credentials string is Base64-encoded as it is, with
        // getBytes using the platform default charset.
        request.addHeader("Authorization", "Basic " + new String(Base64.encodeBase64(credenciais.getBytes())));
        if (StringUtils.isNotBlank(tenant)) {
        	request.addHeader("x-tenant-id", tenant);
		}
        
        CloseableHttpResponse response = httpClient.execute(request);
        try {
        // The error box appears only when the status code is not 200 and the reason phrase is also
        // not "OK"; in every other case the send counts as done.
        if (response.getStatusLine().getStatusCode() != 200 && !response.getStatusLine().getReasonPhrase().equalsIgnoreCase("OK")) {
        	Messagebox.show(Labels.getLabel("cotizarExpresoController.MSG.emailNoEnviado"), Labels.getLabel("expresosPorCotizarCotizar.window.title"), Messagebox.OK,
					"z-msgbox z-msgbox-error");
        } 
        } finally {
        	// The nested finally blocks close the response and then the client, even when showing
        	// the message fails.
        	response.close();
        }
    	} finally {
    		httpClient.close();
    	}
	}
	
	/**
	 * Returns the stored value of the named constant, or null when no constant with that name
	 * exists.
	 */
	public String valorConstante(String nombreConstante) {
		Constante constante = constanteService.buscarPorNomeConstante(nombreConstante);
		return constante != null ? constante.getValorconstante() : null;
	}


}
