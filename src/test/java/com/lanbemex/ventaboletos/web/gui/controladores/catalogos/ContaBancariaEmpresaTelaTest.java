/*
 * Checks that a company bank account saved through EmpresaContaBancariaService shows up in the
 * company's account list. Saving it again must change the account rather than add another. A bank
 * saved without a user id must read back with a null user. Each test writes its entities, calls
 * limparSessao, and then reads the company or bank back by id.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;
import com.lanbemex.ventaboletos.service.EmpresaContaBancariaService;
import com.lanbemex.ventaboletos.web.gui.controladores.seguridad.TelaSegurancaTeste;

import java.util.Date;
import java.util.List;

import org.junit.Test;

/**
 * The company bank account window: EditarContaBancariaEmpresaController saves the account it was
 * given, new or changed, and the company lists it among its active accounts.
 */
public class ContaBancariaEmpresaTelaTest extends TelaSegurancaTeste {

	private List<EmpresaContaBancaria> contasDa(Empresa empresa) {
		// Reloads the company by id in the current session and returns its account list, so each
		// call sees what is stored.
		return ((Empresa) sessao().get(Empresa.class, empresa.getEmpresaId())).getEmpresaContaBancaria();
	}

	@Test
	public void contaGravadaEAlteradaListadaNaEmpresa() throws Exception {
		Empresa empresa = new Empresa();
		// The nanoTime suffix keeps the company name unique between runs.
		empresa.setNombempresa("EMPRESA CONTA " + System.nanoTime());
		empresa.setIndTipo((short) 1);
		empresa.setIndExterna(Boolean.FALSE);
		empresa.setActivo(Boolean.TRUE);
		empresa.setFecmodif(new Date());
		gravar(empresa);
		InstiFinanceira banco = new InstiFinanceira();
		banco.setNome("BANCO CONTA");
		banco.setCodigo("341");
		banco.setActivo(Boolean.TRUE);
		banco.setFecmodif(new Date());
		gravar(banco);

		EmpresaContaBancariaService service = context.getBean(EmpresaContaBancariaService.class);
		EmpresaContaBancaria conta = new EmpresaContaBancaria();
		conta.setEmpresa(empresa);
		conta.setInstituicaoFinandeira(banco);
		conta.setNumAgencia("1234");
		conta.setNumConta("98765-0");
		conta.setNumIntegracion("INT-1");
		// Keeps the instance the service returns as the saved account.
		conta = service.suscribirActualizacion(conta);
		limparSessao();

		List<EmpresaContaBancaria> contas = contasDa(empresa);
		assertEquals(1, contas.size());
		assertEquals("98765-0", contas.get(0).getNumConta());
		assertEquals("BANCO CONTA", contas.get(0).getInstituicaoFinandeira().getNome());

		EmpresaContaBancaria lida = contas.get(0);
		lida.setNumConta("11111-1");
		// Saving the account read back, which carries its id, must update the one row: the count
		// stays 1 and the number changes.
		service.suscribirActualizacion(lida);
		limparSessao();
		contas = contasDa(empresa);
		assertEquals(1, contas.size());
		assertEquals("11111-1", contas.get(0).getNumConta());
	}

	@Test
	public void bancoSemUsuarioLidoDaBaseDizUsuarioNulo() throws Exception {
		InstiFinanceira banco = new InstiFinanceira();
		banco.setNome("BANCO SEM USUARIO");
		banco.setCodigo("237");
		banco.setActivo(Boolean.TRUE);
		banco.setFecmodif(new Date());
		gravar(banco);
		limparSessao();

		InstiFinanceira lido = (InstiFinanceira) sessao().get(InstiFinanceira.class, banco.getInstFinanceiraId());
		assertEquals("BANCO SEM USUARIO", lido.getNome());
		assertNull(lido.getUsuarioId());
	}
}
