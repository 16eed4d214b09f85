package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;
import com.lanbemex.ventaboletos.entidad.MerchantBancario;
import com.lanbemex.ventaboletos.entidad.UsuarioBancario;
import com.lanbemex.ventaboletos.service.CompaniaBancariaService;
import com.lanbemex.ventaboletos.service.MerchantBancarioService;
import com.lanbemex.ventaboletos.service.UsuarioBancarioService;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Bank company screen: a company saved with its bank users and merchants is listed, a removed
 * user no longer comes back with it, the same keys are found as a duplicate, and a deleted
 * company leaves the list.
 */
public class CompaniaBancariaTelaTest extends TelaSegurancaTeste {

	/**
	 * The key must match exactly, and only active companies are listed.
	 */
	private List<CompaniaBancaria> pesquisar(String cveCompania) {
		// the search of BusquedaCompaniaBancaria
		HibernateSearchObject<CompaniaBancaria> busqueda = new HibernateSearchObject<CompaniaBancaria>(CompaniaBancaria.class, 15);
		busqueda.addFilterEqual("cvecompania", cveCompania);
		busqueda.addSortAsc("cvecompania");
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		return pesquisar(busqueda);
	}

	@Test
	public void companhiaIncluiAlteraEExclui() {
		CompaniaBancariaService companiaService = context.getBean(CompaniaBancariaService.class);

		CompaniaBancaria companhia = new CompaniaBancaria();
		companhia.setCvecompania("BANCO1");
		companhia.setCvesucursal("0001");
		// The child lists start empty so the users and merchant can be added. Each child also
		// points back to the company.
		companhia.setUsuarioBancarioList(new ArrayList<UsuarioBancario>());
		companhia.setMerchantBancarioList(new ArrayList<MerchantBancario>());
		for (String cve : new String[] { "OPERADOR1", "OPERADOR2" }) {
			UsuarioBancario usuario = new UsuarioBancario();
			usuario.setCveusuario(cve);
			usuario.setPassword("segredo");
			usuario.setActivo(Boolean.TRUE);
			usuario.setCompaniaBancaria(companhia);
			companhia.getUsuarioBancarioList().add(usuario);
		}
		MerchantBancario merchant = new MerchantBancario();
		merchant.setCvemerchant("M1");
		merchant.setDescmerchant("Loja");
		merchant.setActivo(Boolean.TRUE);
		merchant.setCompaniaBancaria(companhia);
		companhia.getMerchantBancarioList().add(merchant);

		// a new company is saved only when no active one has the same keys
		assertTrue(companiaService.buscar(companhia).isEmpty());
		companiaService.suscribir(companhia);
		limparSessao();

		List<CompaniaBancaria> achadas = pesquisar("BANCO1");
		assertEquals(1, achadas.size());
		// The search result is used only for its id. The company is read again by id so its child
		// lists can be counted.
		CompaniaBancaria salva = companiaService.obtenerID(achadas.get(0).getCompaniabancariaId());
		assertEquals(2, salva.getUsuarioBancarioList().size());
		assertEquals(1, salva.getMerchantBancarioList().size());
		assertFalse(companiaService.buscar(salva).isEmpty());

		// the edit window removes a saved user at once, then saves the company
		UsuarioBancario removido = salva.getUsuarioBancarioList().get(0);
		// The user is deleted through its own service and also taken out of the list, so the
		// update leaves one user.
		context.getBean(UsuarioBancarioService.class).borrar(removido);
		salva.getUsuarioBancarioList().remove(removido);
		companiaService.actualizacion(salva);
		limparSessao();
		assertEquals(1, companiaService.obtenerID(salva.getCompaniabancariaId()).getUsuarioBancarioList().size());

		// The merchant id is kept before borrar so the merchant can be read afterwards.
		Integer merchantId = salva.getMerchantBancarioList().get(0).getMerchantbancarioId();
		companiaService.borrar(salva);
		limparSessao();
		assertTrue(pesquisar("BANCO1").isEmpty());
		// Deleting the company leaves its merchant readable by id, but with activo false.
		assertFalse(context.getBean(MerchantBancarioService.class).obtenerID(merchantId).getActivo());
	}
}
