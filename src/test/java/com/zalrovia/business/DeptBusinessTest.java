/*
 * Exercises the department handler's save, delete and move endpoints, logging in before each test.
 * Fixtures are inserted by SQL with codes from next, requests post form fields through helpers,
 * and outcomes are checked from the reply text and by reading tables and change-log rows back.
 */
package com.zalrovia.business;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class DeptBusinessTest extends BusinessTestCase {

	@Before
	public void signIn() throws Exception {
		login();
	}

	/**
	 * Inserts a category directly and returns its id; the name follows the code, so it is unique
	 * too.
	 */
	private static int category(int parentId, int useStatus) {
		String code = next();
		return sql("insert into oa_tbl_dept_category (categoryCode, categoryName, parentId, useStatus) values (?, ?, ?, ?)",
				code, "分类" + code, parentId, useStatus);
	}

	/**
	 * Inserts a department under company 1 with fixed phone and description.
	 */
	private static int dept(int parentId, int useStatus, int sellCorpId, int categoryId) {
		String code = next();
		return sql("insert into oa_tbl_department (deptCode, deptName, telephone, deptDesc, parentId, useStatus, companyId, sellCorpId, categoryId)"
				+ " values (?, ?, '1', '-', ?, ?, 1, ?, ?)", code, "部门" + code, parentId, useStatus, sellCorpId, categoryId);
	}

	/**
	 * Posts every category field; an empty categoryId creates a row, a number edits that row.
	 */
	private String saveCategory(Object categoryId, String code, String name, int parentId, int useStatus) throws Exception {
		return call("/dept/categorysave.do", "categoryId", categoryId, "categoryCode", code, "categoryName", name,
				"categoryDesc", "d", "parentId", parentId, "useStatus", useStatus);
	}

	/**
	 * Posts every department field, always with sales area 1, to the detpsave path; an empty
	 * deptId creates a department.
	 */
	private String saveDept(Object deptId, String code, String name, int parentId, int useStatus, int categoryId) throws Exception {
		return call("/dept/detpsave.do", "deptId", deptId, "deptCode", code, "deptName", name, "telephone", "1",
				"deptDesc", "-", "parentId", parentId, "useStatus", useStatus, "sellCorpId", 1, "categoryId", categoryId);
	}

	private static Object field(String column, int deptId) {
		return value("select " + column + " from oa_tbl_department where deptId=?", deptId);
	}

	/**
	 * The cast relies on value narrowing count results to Integer.
	 */
	private static int logs(int deptId, String attribute) {
		return (Integer) value("select count(*) from hr_tbl_obj_change_log where changeEmpId=? and attributeName=?", deptId, attribute);
	}

	@Test
	public void categorysaveCreatesCategory() throws Exception {
		String code = next();
		assertEquals("success", saveCategory("", code, "新分类" + code, 0, 0));
		assertEquals("新分类" + code, value("select categoryName from oa_tbl_dept_category where categoryCode=?", code));
	}

	@Test
	public void categorysaveRefusals() throws Exception {
		// Codes must be all digits, so 12a is refused.
		assertEquals("编号应该输入数字！", saveCategory("", "12a", "x", 0, 0));
		int stopped = category(0, 1);
		int child = category(stopped, 1);
		// Enabling a stopped child under a stopped parent must fail and leave its status at 1.
		assertEquals("上级是停用状态时，不允许启用！", saveCategory(child, next(), "x" + next(), stopped, 0));
		assertEquals(1, value("select useStatus from oa_tbl_dept_category where categoryId=?", child));
		int parent = category(0, 0);
		category(parent, 0);
		// The parent has an enabled child, so stopping the parent is refused.
		assertEquals("存在在用下级，不允许停用！", saveCategory(parent, next(), "x" + next(), 0, 1));
		String code = (String) value("select categoryCode from oa_tbl_dept_category where categoryId=?", parent);
		// Reuses the parent's code on a new category to trigger the duplicate-code check.
		assertEquals("编号不允许重复！", saveCategory("", code, "x" + next(), 0, 0));
		// By the category helper's naming rule this equals the parent's name, while the code is
		// fresh.
		assertEquals("名称不允许重复！", saveCategory("", next(), "分类" + code, 0, 0));
	}

	@Test
	public void categorydelDeletesCategory() throws Exception {
		int id = category(0, 0);
		assertEquals("success", call("/dept/categorydel.do", "categoryId", id));
		assertEquals(0, value("select count(*) from oa_tbl_dept_category where categoryId=?", id));
		// A non-numeric id makes the handler reply fail.
		assertEquals("fail", call("/dept/categorydel.do", "categoryId", "x"));
	}

	@Test
	public void detpsaveCreatesDepartment() throws Exception {
		String code = next();
		assertEquals("success", saveDept("", code, "新部门" + code, 0, 0, category(0, 0)));
		assertEquals(1, value("select companyId from oa_tbl_department where deptCode=?", code));
		// 新建即停用：状态须保存，且不计未分配部门的在职员工
		String stopped = next();
		assertEquals("success", saveDept("", stopped, "新部门" + stopped, 0, 1, category(0, 0)));
		assertEquals(1, value("select useStatus from oa_tbl_department where deptCode=?", stopped));
	}

	@Test
	public void detpsaveEditLogsEachChangedField() throws Exception {
		int category = category(0, 0);
		int id = dept(0, 0, 1, category);
		String code = (String) field("deptCode", id);
		int other = category(0, 0);
		// Keeps code, parent and status but changes name and category, so exactly two change-log
		// rows are expected.
		assertEquals("success", saveDept(id, code, "改名" + code, 0, 0, other));
		assertEquals("改名" + code, field("deptName", id));
		assertEquals(other, field("categoryId", id));
		assertEquals(1, logs(id, "deptName"));
		// Category changes are logged under attribute name category, not categoryId.
		assertEquals(1, logs(id, "category"));
		assertEquals(2, value("select count(*) from hr_tbl_obj_change_log where changeEmpId=?", id));
	}

	@Test
	public void detpsaveRefusals() throws Exception {
		int category = category(0, 0);
		int parent = dept(0, 0, 1, category);
		dept(parent, 0, 1, category);
		// The parent has an enabled child department, so it may not be stopped.
		assertEquals("存在在用下级，不允许停用！", saveDept(parent, next(), "x" + next(), 0, 1, category));
		int staffed = dept(0, 0, 1, category);
		// Puts an active employee (empStatus 0) in the department to block stopping it.
		sql("insert into oa_tbl_employee (empCode, empName, empStatus, deptId, dutyId) values (?, 'e', 0, ?, 2)", next(), staffed);
		assertEquals("本部门下存在在职员工或内部用户，不允许停用！", saveDept(staffed, next(), "x" + next(), 0, 1, category));
		int stopped = dept(0, 1, 1, category);
		int child = dept(stopped, 1, 1, category);
		// Child and parent are both stopped; only the attempt to enable the child is refused.
		assertEquals("上级状态为停用，不允许启用！", saveDept(child, next(), "x" + next(), stopped, 0, category));
		// 编号重复时，已写入的变更记录随事务回滚
		String taken = (String) field("deptCode", parent);
		// Keeps the child stopped so only the duplicate code can cause the refusal.
		assertEquals("编号不允许重复！", saveDept(child, taken, "x" + next(), stopped, 1, category));
		assertEquals(0, value("select count(*) from hr_tbl_obj_change_log where changeEmpId=?", child));
		assertEquals(1, field("useStatus", child));
	}

	@Test
	public void exchangecategoryMovesDepartments() throws Exception {
		int from = category(0, 0);
		int to = category(0, 0);
		int a = dept(0, 0, 1, from);
		int b = dept(0, 0, 1, from);
		// Ids are joined with semicolons in deptIds, and leaderId carries the target category id.
		assertEquals("success", call("/dept/exchangecategory.do", "deptIds", a + ";" + b, "leaderId", to));
		assertEquals(to, field("categoryId", a));
		assertEquals(to, field("categoryId", b));
		// The log keeps the old category id as text in initValue.
		assertEquals(String.valueOf(from), value("select initValue from hr_tbl_obj_change_log where changeEmpId=? and attributeName='category'", b));
	}

	@Test
	public void exchangesellcorpMovesDepartments() throws Exception {
		int category = category(0, 0);
		int a = dept(0, 0, 1, category);
		int b = dept(0, 0, 2, category);
		// b already belongs to sales area 2, so only a is changed and logged.
		assertEquals("success", call("/dept/exchangesellcorp.do", "deptIds", a + ";" + b, "leaderId", 2));
		assertEquals(2, field("sellCorpId", a));
		assertEquals(1, logs(a, "sellCorp"));
		assertEquals(0, logs(b, "sellCorp"));
	}

	@Test
	public void noSignedInEmployeeFails() throws Exception {
		// Removes session_employee set by the @Before login, so the handler has no operator.
		session.clearAttributes();
		int id = dept(0, 0, 1, category(0, 0));
		assertEquals("fail", call("/dept/exchangesellcorp.do", "deptIds", id, "leaderId", 2));
		assertEquals(1, field("sellCorpId", id));
	}
}
