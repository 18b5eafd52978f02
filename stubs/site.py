# Stand-in for the WordPress site and its register plugin: python3 stubs/site.py [port] [login_type]
import base64, binascii, json, os, secrets, sys, tempfile
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit

site = json.load(open(os.path.join(os.path.dirname(__file__), 'site.json'), encoding='utf-8'))
if len(sys.argv) > 2:
    site['login_type'] = int(sys.argv[2])
users, uploads = site.pop('users'), tempfile.mkdtemp()


def find(login):
    return next((u for u in users if login and login in (u['user_login'], u.get('user_email'), u.get('mobile'))), None)


def public(user):
    return {k: v for k, v in user.items() if k != 'user_pass'}


def result(status, msg, user={}):
    return {'result': dict(public(user), status=status, msg=msg)}


def new_password(user, to):
    user['user_pass'] = secrets.token_hex(4)
    print('to %s: your new password is %s' % (user[to], user['user_pass']), flush=True)


def answer(path, q, host):
    user = find(q.get('user_login') or q.get('mobile') or q.get('log'))
    data = json.loads(q.get('data', '{}'))
    if path == '/register/form':
        return site
    if path == '/register/forgot':
        if not user:
            return '-1'
        new_password(user, 'user_email')
        return '1'
    if path == '/register/forgot-sms':
        if not user or not user.get('mobile'):
            return result(False, 'این شماره همراه ثبت نشده است.')
        new_password(user, 'mobile')
        return result(True, 'رمز عبور پیامک شد.')
    if path == '/app-login':
        return user and user['user_pass'] == q.get('pwd') and user['user_login']
    if path == '/register/login':
        return {'error': -2} if not user else {'error': -3} if user['user_pass'] != q.get('user_pass') else dict(public(user), error=1)
    if path == '/register/register':
        if find(data.get('user_login')) or find(data.get('user_email')):
            return result(False, 'این نام کاربری قبلا ثبت شده است.')
        users.append(dict(data, id=max(u['id'] for u in users) + 1))
        return result(True, 'ثبت نام انجام شد.', users[-1])
    if path == '/register/edit':
        user = next((u for u in users if str(u['id']) == q.get('id') and u['user_pass'] == q.get('user_pass')), None)
        if not user:
            return result(False, 'رمز عبور اشتباه است.')
        user.update({k: v for k, v in data.items() if k not in ('id', 'user_login', 'user_pass')})
        return result(True, 'اطلاعات ذخیره شد.', user)
    if path == '/register/upload':
        try:
            file = base64.b64decode(q['file'], validate=True)
        except (KeyError, binascii.Error):
            return {'status': False, 'msg': 'فایل معتبر نیست.'}
        name = secrets.token_hex(4) + '-' + os.path.basename(q.get('name') or 'file')
        open(os.path.join(uploads, name), 'wb').write(file)
        return {'status': True, 'url': 'http://%s/uploads/%s' % (host, name), 'msg': 'فایل بارگذاری شد.'}


class Site(BaseHTTPRequestHandler):
    def do_GET(self, body=''):
        url = urlsplit(self.path)
        body = answer(url.path, dict(parse_qsl(url.query + '&' + body)), self.headers['Host'])
        self.send_response(200 if body else 403 if url.path == '/app-login' else 404)
        if url.path == '/app-login' and body:
            self.send_header('Set-Cookie', 'wordpress_logged_in=%s|%s; Path=/' % (body, secrets.token_hex(16)))
            body = ''
        data = (body if isinstance(body, str) else json.dumps(body or '', ensure_ascii=False)).encode()
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def do_POST(self):
        self.do_GET(self.rfile.read(int(self.headers['Content-Length'])).decode())


ThreadingHTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Site).serve_forever()
