/*
 * Checks before a sale whether the station's printers and layout files can be used, and looks up
 * installed printers and their ports. validarImpresorasCarrito goes through the cart items and
 * matches each item's company to the station's configured printers. For matrix printers it calls
 * validarImpressoraMatricial, which uses isOnLine and existeArquivoLayout. isOnLine finds the
 * PrintService with buscarPrintService, then asks Windows WMI through JACOB whether that printer
 * is listed and not set to work offline. Problems are collected as text in one shared
 * StringBuilder, and an empty result means none were found.
 */
package com.lanbemex.ventaboletos.utilerias.impresion;

import com.jacob.activeX.ActiveXComponent;
import com.jacob.com.ComFailException;
import com.jacob.com.Dispatch;
import com.jacob.com.EnumVariant;
import com.jacob.com.Variant;
import com.lanbemex.utileriascomunes.Constantes;
import com.lanbemex.ventaboletos.enums.EnumTipoVenda;
import com.lanbemex.utileriascomunes.enums.TipoImpressora;
import com.lanbemex.ventaboletos.seguridad.Usuario;
import com.lanbemex.ventaboletos.transporte.carrito.ItemCarrito;
import com.lanbemex.ventaboletos.transporte.login.ItemEstacionImpresora;
import com.lanbemex.ventaboletos.utilerias.configuracion.AplicacionVenta;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * Title: ImpresoraOnLine
 * </p>
 * <p>
 * Description: Clase para revisar si la impresora esta disponible - ONLINE
 * </p>
 */
public class ImpresoraOnLine {

	private static Logger log = LoggerFactory.getLogger(ImpresoraOnLine.class);
	
	//Listado de tipo de ventas que no hace las validaciones de impresora
	private static List<Integer> lsTipoVentaNoValidaImpresora = new ArrayList<Integer>(); 
	
	static {
		// Sale types whose carts skip printer validation; they are stored as Integer so
		// contains(tipoVenta) in validarImpresorasCarrito matches by value.
		lsTipoVentaNoValidaImpresora.add(Constantes.TPV_CARGO_OTROS.intValue());
		lsTipoVentaNoValidaImpresora.add(EnumTipoVenda.TPV_CENTRAL_TELEFONICA.getId().intValue());
		lsTipoVentaNoValidaImpresora.add(Constantes.TPV_ENTREGA_DOMICILIO.intValue());
		lsTipoVentaNoValidaImpresora.add(Constantes.TPV_BOLETO_REMOTO.intValue());
		lsTipoVentaNoValidaImpresora.add(Constantes.TPV_BOLETO_ABIERTO_PREPAGADO.intValue());
	}
	
	/**
	 * A name starting with two backslashes is a Windows network path such as \\server\queue; a
	 * null service counts as not networked.
	 */
	private static boolean esImpresoraEnRed(PrintService service) {

		if (service == null) {
			return false;
		}

		return service.getName().startsWith("\\\\");
	}

	private static boolean isOnline(PrintService service,
			boolean permiteImpressoraRed) {

		boolean onLine = false;
		// Stays true until the ActiveX object exists, so the COM handler can tell a failure to
		// create it from a failure of the query.
		boolean erroAoCriarObjeto = true;
		String host = "localhost";
		// A false permiteImpressoraRed is replaced below by whether the name is a network path, so
		// after a COM failure a printer such as \\server\queue is still reported online.
		String printerName = service.getName();
		// Default para permiteImpressoraRed quando não foi passado true.
		permiteImpressoraRed = permiteImpressoraRed ? true : esImpresoraEnRed(service);

		log.debug(new StringBuilder("printService=").append(printerName)
				.append(";host=").append(host).toString());
		try {

			// Local WMI namespace; the query returns only printers with exactly this name that are
			// not set to work offline.
			String connectStr = String.format("winmgmts:\\\\%s\\root\\CIMV2",
					host);

			String query = new StringBuilder(
					"SELECT * FROM Win32_Printer where name = '")
			.append(printerName)
			.append("' and WorkOffline = 'false'").toString();

			ActiveXComponent axWMI = new ActiveXComponent(connectStr);
			erroAoCriarObjeto = false;

			Variant vCollection = axWMI.invoke("ExecQuery", new Variant(query));

			EnumVariant enumVariant = new EnumVariant(vCollection.toDispatch());

			Dispatch item = null;

			// Any returned row means online; the rows are read only to log their names.
			while (enumVariant.hasMoreElements()) {
				// Se encontrou entre os itens de win32_printer, eh porque esta
				// online.
				onLine = true;

				item = enumVariant.nextElement().toDispatch();

				String printerNameTmp = Dispatch.call(item, "Name").toString();
				log.debug(new StringBuilder("pinterFind=").append(
						printerNameTmp).toString());

			}
		} catch (ComFailException e) {
			// A COM failure after the object was created answers with the network allowance; a
			// failure while creating it is treated as online.
			log.error("", e);
			// Provavel que seja impressora de rede, logo so assume que esta
			// disponivel se impressora de rede for permitida
			onLine = permiteImpressoraRed;

			if (erroAoCriarObjeto) {
				log.info("erro ao criar objeto");
				onLine = true;
			}
		} catch (NoClassDefFoundError e) {
			// A class needed here could not be loaded; this and any other exception report the
			// printer as offline.
			log.error("Erro ao localizar biblioteca ", e);
			onLine = false;
		} catch (Exception e) {
			log.error("Erro ao localizar impressora ", e);
			onLine = false;
		}

		return onLine;

	}

	/**
	 * pega o nome da porta da impressora
	 * 
	 * @param service
	 * @return
	 */
	public static String getPortName(PrintService service) {

		// Runs the same WMI query as isOnline and returns the PortName of the first match, or an
		// empty string when no online printer matches; COM errors are not caught here and reach
		// the caller.
		String host = "localhost";
		String connectStr = String.format("winmgmts:\\\\%s\\root\\CIMV2", host);

		String query = new StringBuilder(
				"SELECT * FROM Win32_Printer where name = '").append(
						service.getName()).append("' and WorkOffline = 'false'")
						.toString();

		ActiveXComponent axWMI = new ActiveXComponent(connectStr);
		Variant vCollection = axWMI.invoke("ExecQuery", new Variant(query));

		EnumVariant enumVariant = new EnumVariant(vCollection.toDispatch());

		Dispatch item = null;

		if (enumVariant.hasMoreElements()) {
			item = enumVariant.nextElement().toDispatch();

			return Dispatch.call(item, "PortName").toString();
		}

		return "";
	}

	/**
	 * Layouts live under the application directory in configuraciones with a .properties suffix,
	 * e.g. layoutA resolves to ...\configuraciones\layoutA.properties; the file counts as present
	 * only if it opens and loads, and a missing or unreadable file is logged and gives false.
	 */
	private static Boolean existeArquivoLayout(String nomeArquivo) {
		String nomeDoProperties = AplicacionVenta.getInstancia()
		.getAppDirectory()
		+ "\\configuraciones\\"
		+ nomeArquivo
		+ ".properties";
		Properties props = new Properties();

		try {

			InputStream in = new FileInputStream(new File(nomeDoProperties));
			props.load(in);
			in.close();
			return true;
		} catch (FileNotFoundException e1) {
			log.error("Arquivo de layout nao encontrado:" + nomeDoProperties,
					e1);
			return false;
		} catch (IOException e) {
			log.error("Arquivo de layout com problemas na leitura:"
					+ nomeDoProperties, e);
			return false;
		}

	}

	/**
	 * Returns an empty string when every check passes, otherwise the joined messages. A null
	 * tipoVenta is validated normally, while an exempt type returns at once. The user's station
	 * must have a non-null printer list.
	 */
	public static String validarImpresorasCarrito(List<ItemCarrito> lsItemCarrito, Usuario usuario, Integer tipoVenta){
		StringBuilder retorno = new StringBuilder("");
		
		log.debug("ImpresoraOnLine.validarImpresorasCarrito");
		
		//VALIDA SE O TIPO DE VENDA PRECISA VALIDAR IMPRESSORA 
		if (tipoVenta != null && lsTipoVentaNoValidaImpresora.contains(tipoVenta)) {
			return retorno.toString();
		}
		
		List<ItemEstacionImpresora> lsItemEstacionImpresora = usuario.getEstacion().getLsItemEstacionImpresora();
		
		// With no printers at all, one general message is added and the per-item checks are
		// skipped.
		if (!lsItemEstacionImpresora.isEmpty()) {

			boolean hayImpresoraEmpresa;
			
			//Valido se tenho impresora para imprimir as empresas envolvidas no carrito
			for(ItemCarrito itemCarrito : lsItemCarrito) {
								
				// Reset for each item; every station printer of the item's company is examined, so
				// two matrix printers for one company are both validated and may each add
				// messages.
				hayImpresoraEmpresa = false;
				for (ItemEstacionImpresora ieIpresora : lsItemEstacionImpresora) {
					if (ieIpresora.getEmpresaId().equals(itemCarrito.getEmpresaCorridaId())) {
						hayImpresoraEmpresa = true;
						if (TipoImpressora.Matricial.getCodigo().equals(ieIpresora.getTipoImpressora())) {
							//valida existencia da impressora
							validarImpressoraMatricial(retorno, ieIpresora, itemCarrito.getIndRutaInternacional());
						}
					}
				}
				
				//Se não encontrou nenhuma impressora configurada para indicar como erro
				if (!hayImpresoraEmpresa) {
					// Added once per cart item, so a company that appears on several items repeats
					// this message.
					retorno.append(new StringBuilder("É preciso configurar o leiaute e a impressora para a estação. Empresa:")
						.append(itemCarrito.getEmpresaCorridaId()).toString());
					
				}
				
				
			}
		} else {
			retorno.append("É preciso configurar o leiaute e a impressora para a estação");
		}
		
		return retorno.toString();
	}
	
	/**
	 * Valida a existencia de uma impressora matricial
	 * 
	 * @param retorno
	 * @param ieIpresora
	 * @param isRutaInternacional
	 */
	private static void validarImpressoraMatricial(StringBuilder retorno, ItemEstacionImpresora ieIpresora, boolean isRutaInternacional) {
		// Printers flagged as always online skip the WMI check. Any exception from the lookup,
		// including a name that matches no installed printer, counts as not found. The layout file
		// is checked whether or not the printer was found.
		Boolean achou = true;
		try {
			achou = ieIpresora.isImpressoraSempreOnline() || isOnLine(ieIpresora.getNombImpresora());
		} catch (Exception e) {
			achou = false;
		}
		if (!achou) {
			retorno.append("Impressora: ").append(ieIpresora.getNombImpresora()).append(" nao encontrada. \n");
		}

		String nomeArquivoLayout = getNomeArquivoLayout(ieIpresora, isRutaInternacional);
		
		achou = existeArquivoLayout( nomeArquivoLayout);
		if (!achou) {
			retorno.append("Arquivo de layout de impressão : ").append(nomeArquivoLayout).append(" nao encontrado. \n");
		}
	}

	/**
	 * Recupera o nome do arquivo de acordo com o tipo de rota informado
	 * 
	 * @param ieIpresora
	 * @param isRutaInternacional
	 * @return
	 */
	private static String getNomeArquivoLayout(ItemEstacionImpresora ieIpresora, boolean isRutaInternacional) {
		// International routes use the international layout only when one is configured; otherwise
		// the default layout name is used.
		if (isRutaInternacional && ieIpresora.getNombArchivoLayoutInternacional() != null) {
			return ieIpresora.getNombArchivoLayoutInternacional();
		}
		
		return ieIpresora.getNombArchivoLayout();
	}
	
	// verifica se impressora esta off line
	public static boolean isOnLine(String printerName) throws Exception {
		// Passing false lets isOnline decide network permission from the form of the name.
		return isOnline(buscarPrintService(printerName), false);
	}

	public static boolean isOnLine(String printerName,
			boolean permiteImpresoraRed) throws Exception {
		return isOnline(buscarPrintService(printerName), permiteImpresoraRed);
	}

	public static String getPortName(String printerName) throws Exception {
		return getPortName(buscarPrintService(printerName));
	}

	public static PrintService buscarPrintService(String printerName)
	throws Exception {

		// Null becomes empty and surrounding spaces are trimmed; matching ignores case and stops
		// at the first hit.
		printerName = printerName != null ? StringUtils.trim(printerName) : "";

		PrintService[] services = PrintServiceLookup.lookupPrintServices(null,
				null);
		int selectedService = -1;

		log.debug(new StringBuilder("impressora procurada=").append(
				printerName).toString());

		for (int i = 0; i < services.length && selectedService == -1; i++) {

			log.debug(new StringBuilder("impressora instalada = ").append(
					services[i].getName()).toString());
			if (services[i].getName().equalsIgnoreCase(printerName)) {
				selectedService = i;
				log.debug(new StringBuilder("printServiceFound=").append(
						selectedService).toString());
			}
		}

		// If nothing matched, selectedService is still -1 and this access throws
		// ArrayIndexOutOfBoundsException instead of returning null.
		return services[selectedService];

	}

}// fim da classe
